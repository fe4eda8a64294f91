/*
 * Shows a full-screen dialog that loads one math question by id and plays the question's video
 * title in an ExoPlayer PlayerView through the AudioHelper listener. As in the story dialog, the
 * id goes to the view model in onCreateView and questionState is observed from onViewCreated, and
 * a success calls showVideo. The video is chosen from the question's titles by type, and its file
 * is looked up by id in the app's private files. Dismissing the dialog stops the player attached
 * to the view.
 */
package app.math.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.audio.AudioHelper
import app.garderel.QuizMathViewModel
import app.resid.ViewIds
import resource.Resource
import app.util.getAppContext
import app.util.setVisible
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.ui.PlayerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoDialog(

    private val questionId: String = "",
    private val listener: AudioHelper? = null

) : BaseDialogFragment() {

    private val viewModel by viewModel<QuizMathViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // A recreated dialog has lost its question and its screen's listener, so it closes instead of showing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The request goes out here, and its result arrives through the observer set up in
        // onViewCreated.
        viewModel.loadQuestionById(questionId)

        return inflater.inflate(R.layout.dialog_video, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog's window to the full screen once it exists.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)

        val playerWrapper = view.findViewById<PlayerView>(ViewIds.playerView)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.questionState.observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun handleState(resource: Resource<MathQuestion?>) {
        when (resource) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                resource.data?.let { showVideo(it) }
            }
            is Resource.Failure -> {
                // A failed load is only logged, and the dialog stays open.
                resource.exception.printStackTrace()
            }
        }
    }

    private fun showVideo(question: MathQuestion) {
        view!!.findViewById<AppCompatImageView>(ViewIds.closeButton)!!.setOnClickListener {
            onCloseClick(it)
        }

        // The last video title found wins
        var idVideoTitle: String = ""
        // A matching title with a null fileId is skipped and keeps any earlier id, so video titles
        // "a", null, "b" end with "b".
        question.titles.forEach {
            if (it.type == EnumFile.VIDEO.code) {
                it.fileId?.let { id -> idVideoTitle = id }
            }
        }

        // When no video title carries a file id, the player view keeps its layout visibility and
        // nothing plays.
        if (idVideoTitle.isNotEmpty()) {
            val playerWrapper = view!!.findViewById<PlayerView>(ViewIds.playerView)
            playerWrapper!!.setVisible(true)
            // getFileStreamPath resolves the id as a file name inside the app's private files
            // directory.
            val videoFile = getAppContext().getFileStreamPath(idVideoTitle)
            // With no listener the player view is shown, but no playback starts.
            listener?.playVideo(videoFile, view!!.findViewById(ViewIds.playerView)!!, false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val playerWrapper = view!!.findViewById<PlayerView>(ViewIds.playerView)
        // Stopping the player here ends playback started by playVideo, however the dialog is
        // closed.
        playerWrapper!!.player?.stop()
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }
}
