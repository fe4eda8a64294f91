/*
 * Shows one quiz question full screen. In onStart the question id is loaded through the view
 * model, and its flow is collected while the view is alive. Each successful result loads the image
 * from a file in app-private storage and wires the audio button, which is clicked once at once so
 * playback starts without a tap. Playing and stopping audio are passed to the QuizFragment
 * listener, so with no listener nothing plays. The close icon stops the audio and dismisses the
 * dialog.
 */
package app.quiz

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.getAppContext
import br.org.ralretec.edu.R
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.presentation.viewmodel.Result
import app.ui.binding.IncludedContentBinding
import app.ui.digitalquiz.DigitalQuizViewModel
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.QuizFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuizAudioDialog(private val questionId: String = "", private val listener: QuizFragment? = null) :
    DialogFragment() {
    private var _binding: IncludedContentBinding? = null
    /**
     * Readable only while _binding is set, which happens in onCreateView; reading it before then
     * throws.
     */
    val binding get() = _binding!!

    private val viewModel: DigitalQuizViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
        // A recreated dialog has lost its question and its screen's listener, so it closes instead of showing.
        if (savedInstanceState != null) dismiss()

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IncludedContentBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // The load is requested on every onStart, so coming back to the dialog fetches the
        // question again, and the collector in observeViewModels binds it again.
        viewModel.getQuestionById(questionId)

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)
        observeViewModels()
    }

    private fun bindQuestion(currentQuestion: DAQuestion) {
        // Rules are a semicolon-separated list of key=value pairs, so "a=1;b=2" gives {a=1, b=2}.
        // A piece without '=' uses its whole text as both key and value, "a=1=2" gives key a with
        // value 2, and empty pieces are skipped.
        val questionRules = mutableMapOf<String, String>()
        currentQuestion.rules.split(";").forEach { s ->
            val key = s.split("=").firstOrNull()
            val value = s.split("=").lastOrNull()
            if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                questionRules[key] = value
            }
        }

        // Titles of other types are ignored. Each audio title replaces the button's listener and
        // is played once at once, so the last audio title is the one left on the button.
        currentQuestion.titles?.forEach { domainTitle ->
            when {
                domainTitle.typeId == EnumFile.IMAGE.code -> {

                    // The file id is used as a file name in the app's private files directory.
                    binding.included.imageView.loadImage(getAppContext().getFileStreamPath(domainTitle.fileId.toString()))
                }
                domainTitle.typeId == EnumFile.AUDIO.code -> {
                    binding.included.audioButton.setOnClickListener { onAudioButtonClick(domainTitle,it) }
                    binding.included.audioButton.callOnClick()
                }
            }
        }

        binding.iconView.setOnClickListener { onCloseClick(it) }
    }


    private fun onAudioButtonClick(domainTitle: DAQuestionTitle, view: View) {
        listener?.playAudio(getAppContext().getFileStreamPath(domainTitle.fileId.toString()))
    }


    private fun onCloseClick(view: View) {
        listener?.stopAudio()
        dismiss()
    }

    private fun observeViewModels() {
        launchOnViewLifecycle {
            viewModel.currentQuestionFlow.collectLatest {
                when (it) {
                    is Result.Success -> {
                        // A success that carries null data leaves the view unchanged.
                        it.data?.let { this@QuizAudioDialog.bindQuestion(it) }
                    }
                    is Result.Loading -> {

                    }
                    is Result.Failure -> it.throwable.printStackTrace()
                    null -> {}
                }

            }


        }

    }

}
