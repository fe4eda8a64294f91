package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.analytics.fromHtmlCompat
import app.util.getDrawableByName
import app.analytics.loadImage
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import app.question.QuestionOptionAdapter
import app.ui.binding.DetailScreenBinding
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Locale

/**
 * Same flow as the single-column variant, but options sit in a two-column grid and the title has
 * no audio.
 */
class QuizQME2x2TextFragment : QuizAbstractFragment<DetailScreenBinding>(),
    QuestionOptionAdapter.Listener {

    override var binding: DetailScreenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DetailScreenBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    /**
     * This selects the option: it enables the button, vibrates and plays the option's sound.
     */
    override fun onOptionCleared(option: QuestionOption) {
        selectedOption = option
        requireBinding().button.isEnabled = true
        requireContext().vibrate()
        onOptionChosen(option)
    }

    override fun onOptionChosen(option: QuestionOption) {
        val fileUri = if (option.sound != null) {
            Uri.parse("file:///android_asset/sound/${option.sound!!.name.lowercase(Locale.getDefault())}")
        } else {
            Uri.parse("file:///android_asset/sound/feedback_button_alternative.wav")
        }
        if (fileUri != Uri.EMPTY) {
            player?.stop()
            player?.playUri(requireContext(), fileUri, true)
        }
    }

    override fun onQuestionSelected(question: Question) {
        // This keeps an earlier selection valid when the question is bound again; with no
        // selection, the button starts disabled.
        requireBinding().button.isEnabled = selectedOption != null
        question.questionTitles.forEach { title ->
            when (title.type?.code) {
                EnumFile.TEXT.code -> {
                    // Order 0 goes to txt and every other order goes to qTv, so with several such
                    // titles the last one wins.
                    if (title.order == 0) {
                        requireBinding().txt.run {
                            text = title.description.fromHtmlCompat()
                            setVisible(true)
                        }
                    } else {
                        requireBinding().qTv.run {
                            text = title.description.fromHtmlCompat()
                            setVisible(true)
                        }
                    }
                }

                EnumFile.IMAGE.code -> {
                    title.file?.let { file ->
                        requireBinding().iv.run {
                            loadImage(
                                this@QuizQME2x2TextFragment.context?.let { it.getDrawableByName(file.name) })
                        }
                        // iv is shown even when there is no context to resolve the drawable.
                        requireBinding().iv.setVisible(true)
                    }
                }
            }
        }

        QuestionOptionAdapter(question.questionOptions.shuffled(), this@QuizQME2x2TextFragment, 2).apply {
            requireBinding().recyclerView.run {
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = this@apply
            }
        }
    }

    override fun onFinished() {
        requireBinding().button.setOnClickListener {
            requireBinding().wv.setVisible(true)
            // Disabling the button before setupPlayer stops a second tap from starting it again.
            it.isEnabled = false
            setupPlayer()
        }
    }
}
