/*
 * Shows one quiz question full screen, with a title image and a title audio that plays through the
 * supplied VideoControls. onCreateView asks the view model to load the question by id.
 * onViewCreated then observes questionState against the view's lifecycle, so handleState runs only
 * while a view exists. A successful load draws the image and wires the audio to the play button,
 * then presses that button once to start playback. Closing tells the listener that playback ended,
 * then dismisses.
 */
package app.digital.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.audio.VideoControls
import resource.Resource
import app.ixbevik.DigitalQuizViewModel
import app.util.getAppContext
import app.util.show
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class AudioQuestionDialog(
        private val questionId: String = "",
        private val listener: VideoControls? = null
) : BaseDialogFragment() {

    /**
     * Koin resolves this on first access, which is the getQuestionById call in onCreateView.
     */
    private val viewModel: DigitalQuizViewModel by lazy {
        getViewModel<DigitalQuizViewModel>()
    }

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
        // The load starts before the layout exists, and its result arrives only through
        // questionState, which is observed from onViewCreated.
        viewModel.getQuestionById(questionId)
        return inflater.inflate(R.layout.dialog_da_audio, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The window is stretched here because the dialog's window exists by onStart, so the
        // full-screen style fills the screen instead of wrapping the layout.
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opaque white background
        view.setBackgroundColor(Color.WHITE)

        observeState()
    }

    private fun handleState(state: Resource<DAQuestion>) {
        // Loading shows nothing, and a Success with null data leaves the screen as it is. Failure
        // is logged and leaves only the close button working.
        when (state) {
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                val data = state.data
                if (data != null) {
                    showQuestion(data)
                }
            }
            is Resource.Failure -> {
                state.exception.printStackTrace()
                requireView().findViewById<AppCompatImageView>(R.id.close_button)!!.setOnClickListener {
                    onCloseClick(it)
                }
            }
        }
    }

    private fun showQuestion(question: DAQuestion) {
        // Parse rules
        val rules = mutableMapOf<String, String?>()
        // Each ";" segment is split on "=", and its first and last pieces are kept. For example,
        // "a=1;b=2" gives a→1 and b→2, "a=b=c" gives a→c, and a bare "x" gives x→x. Empty
        // segments, such as one after a trailing ";", are dropped.
        question.rules?.split(";")?.forEach {
            val key = it.split("=").first()
            val value = it.split("=").last()

            if (key.isNotEmpty() && value.isNotEmpty()) {
                rules[key] = value
            }
        }

        // Find image and audio title
        question.titles?.forEach { title ->
            if (title.typeId == EnumFile.IMAGE.code) {
                val image = requireView().findViewById<ImageView>(R.id.title_image)
                // The image file is looked up in the app's private files directory, named by the
                // title's file id.
                image!!.show(getAppContext().getFileStreamPath(title.fileId.toString()))
            } else if (title.typeId == EnumFile.AUDIO.code) {
                // Setup play button and initial audio play
                val playButton =
                        requireView().findViewById<AppCompatImageView>(R.id.audio_play_button)
                // Each audio title replaces the previous click handler, and each one is pressed
                // right after it is set. With two audio titles, both play once at setup, and the
                // button then plays the second.
                playButton!!.setOnClickListener {
                    onAudioClick(title, it)
                }

                // Play the audio right away
                requireView().findViewById<AppCompatImageView>(R.id.audio_play_button)!!.callOnClick()
            }
        }

        // Setup close button
        requireView().findViewById<AppCompatImageView>(R.id.close_button)!!.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onAudioClick(title: DAQuestionTitle, view: View) {
        // The audio file comes from the same private files directory. Without a listener, the
        // click does nothing.
        listener?.playTitleAudio(
                getAppContext().getFileStreamPath(title.fileId.toString())
        )
    }

    private fun onCloseClick(view: View) {
        // The listener is told playback finished before the dialog goes away.
        listener?.onVideoFinished()
        dismiss()
    }

    private fun observeState() {
        viewModel.questionState.observe(viewLifecycleOwner) { handleState(it) }
    }
}
