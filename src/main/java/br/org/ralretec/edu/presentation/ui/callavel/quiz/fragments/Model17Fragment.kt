/*
 * A quiz screen where the learner answers by pressing one key on a custom keyboard to match the
 * question's image. Once the view exists, it collects the shared view model's question flow and
 * renders the first successful question's text, audio and image titles. It keeps the image
 * description as the expected answer. Each key press shows the character, stores whether it equals
 * that description in viewModel.isAnswered, and enables the activity's answer control only while a
 * character is displayed.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.util.AccentChecker
import app.ui.binding.KeyboardLayoutBinding
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.util.vibrate
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model17Fragment : BaseQuizFragment<KeyboardLayoutBinding>() {

    override var binding: KeyboardLayoutBinding? = null

    private var questionLoaded = false

    private var imageDescription = ""

    private var hasAccents = false

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // Only the first successful question with data is rendered, so later
                        // emissions do not rebuild the views or replay the audio.
                        if (!questionLoaded) {
                            result.data?.let { question ->
                                showQuestion(question)
                            }
                        }
                    }
                    is Result.Failure -> result.throwable.printStackTrace()
                    else -> { /* Do nothing */ }
                }
            }
        }
    }

    fun showQuestion(question: DAQuestion) {

        questionLoaded = true

        // Uses the last IMAGE title, the same one whose description ends up in imageDescription
        // after the loop below. A question with no image title is checked as an empty string.
        hasAccents = AccentChecker.hasAccent(question.titles?.lastOrNull { it.typeId == EnumFile.IMAGE.code }?.description.orEmpty())

        requireBinding().keyboardView.run {

            this.hasAccents = this@Model17Fragment.hasAccents

        }

        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.TEXT.code -> {
                    requireBinding().hintTextView.run {
                        text = title.description
                        setVisible(true)
                    }
                }
                EnumFile.AUDIO.code -> {
                    requireBinding().submitImageView.run {
                        setOnClickListener {
                            playAudio(
                                getAppContext().getFileStreamPath(
                                    title.fileId
                                )
                            )
                        }
                        setVisible(true)
                        // Plays the audio as soon as the question is shown
                        callOnClick()
                    }
                }
                EnumFile.IMAGE.code -> {
                    // Each IMAGE title overwrites this value, so with several images the last one
                    // becomes the expected answer.
                    imageDescription = "${title.description}"
                    requireBinding().backImageView.run {
                        val image = getAppContext().getFileStreamPath(
                            title.fileId
                        )
                        loadImage(image)
                        setVisible(true)
                    }

                }
            }
        }
    }

    private fun setupKeyboard() = with(requireBinding().keyboardView) {
        setKeyListener {
            onCharInput(it)
        }
    }

    fun onCharInput(char: String) {

        requireContext().vibrate()

        // Space works as a clear key. It empties the display and leaves isAnswered unchanged,
        // while the check below disables answering. For example, typing "a" when the description
        // is "a" sets isAnswered to true, and then a space clears the display.
        if (char == " ") {
            requireBinding().titleTextView.text = ""
        } else {
            requireBinding().titleTextView.text = char
            // The answer is correct when the typed character matches the image description
            viewModel.isAnswered = (
                (char == imageDescription)
            )
        }

        // Reads the displayed text, so any non-space key enables answering, whether or not it is
        // correct.
        quizActivity.setAnswerEnabled(requireBinding().titleTextView.text.isNotEmpty())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before returning because every later call reaches views through
        // requireBinding.
        binding = KeyboardLayoutBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation because both the flow collection and the key listener touch the
        // binding.
        setupViewModels()
        setupKeyboard()
    }

}
