/*
 * A quiz fragment where the learner answers with an on-screen keyboard, either by filling letter
 * blanks inside a word layout or by typing free text into the title view. Once the view exists,
 * observeQuestions collects the view model's question flow, and the first Success calls parseRules
 * and then bindQuestion, which reads the "fill" and "answer" rules, shows the audio, image and
 * text titles, and in fill mode builds the blank containers. Each key press goes to
 * handleKeyInput, which edits the blanks or the title text and then calls checkAnswer to enable
 * the answer button and report correctness.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.util.AccentChecker
import androidx.core.content.ContextCompat
import app.ui.binding.KeyboardInputBinding
import app.analytics.addWordViews
import app.analytics.appContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.util.vibrate
import input.KeyTypedListener
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.R

class Model35Fragment : BaseQuizFragment<KeyboardInputBinding>() {

    override var binding: KeyboardInputBinding? = null
    /**
     * Stops the question being bound twice for the same view; onViewCreated resets it.
     */
    private var questionLoaded = false

    private var hasAccents = false

    /**
     * Letter containers the learner may type into, in screen order; after bindQuestion each one
     * holds a single AppCompatTextView at index 0.
     */
    private val blankViews = arrayListOf<ViewGroup>()
    /**
     * Expected answer. Fill mode compares it exactly; free mode compares it against the trimmed
     * title text.
     */
    private var answer: String = ""
    private var fillMode = true

    private fun setupKeyboardListener() {
        requireBinding().keyboardView.setKeyListener(object : KeyTypedListener {
            override fun onKeyTyped(value: String) {
                handleKeyInput(value)
            }
        })
    }

    /**
     * Every key vibrates, even when it changes nothing.
     */
    private fun handleKeyInput(key: String) {
        requireContext().vibrate()
        if (fillMode) {
            when (key) {
                // The space key clears the last filled blank
                " " -> {
                    // Scans from the end so the rightmost filled blank is cleared. For example,
                    // blanks "C", "A", "" clear the "A".
                    for (blank in blankViews.reversed()) {
                        val textView = blank.getChildAt(0) as? AppCompatTextView
                        val text = textView?.text
                        // Relies on ensureBlankViews having given every blank a text view child.
                        if (text!!.isNotEmpty()) {
                            textView!!.text = ""
                            checkAnswer()
                            return
                        }
                    }

                    // Reached only when every blank is already empty, so the button is disabled
                    // without calling checkAnswer.
                    quizActivity.setAnswerEnabled(false)
                }
                else -> {
                    // Fills the first empty blank from the left; once all blanks are filled,
                    // further letters are ignored.
                    for (blank in blankViews) {
                        val textView = blank.getChildAt(0) as? AppCompatTextView
                        val text = textView?.text
                        if (
                            text!!.isEmpty()
                        ) {
                            textView!!.text = key
                            checkAnswer()
                            return
                        }
                    }
                }
            }
        } else {
            // A blank key deletes the last typed character
            val newText = if (key.isBlank()) {
                // dropLast on empty text yields empty text, so deleting from an empty title does
                // nothing.
                requireBinding().titleText.text.dropLast(1)
            } else {
                "${requireBinding().titleText.text}$key"
            }

            requireBinding().titleText.text = newText

            checkAnswer()
        }
    }

    fun checkAnswer() {
        if (fillMode) {
            // Joins the text of every child of layout, not only blankViews, so prefilled letters
            // count too. Children that are not ViewGroups, or that lack a text view, add "". For
            // example, prefilled "C" plus blanks "A" and "" give "CA", whose length 2 against
            // "CAT" disables the button.
            val currentWord = requireBinding().layout.children.map {
                ((it as? ViewGroup)?.getChildAt(0) as? AppCompatTextView)?.text ?: ""
            }.joinToString("")

            quizActivity.setAnswerEnabled(currentWord.length == answer.length)
            updateAnswer(currentWord == answer, null)
        } else {
            // Free mode trims surrounding spaces but is case-sensitive; the button only needs
            // non-blank text.
            updateAnswer(requireBinding().titleText.text.toString().trim() == answer, null)
            quizActivity.setAnswerEnabled(requireBinding().titleText.text.isNotBlank())
        }
    }

    /**
     * Gives each childless blank a disabled, centered, bold text view that auto-sizes from 4 to 32
     * sp in 2 sp steps; blanks that already have children are left alone.
     */
    fun ensureBlankViews() {
        blankViews.forEach { blankView ->
            if (blankView.childCount == 0) {
                blankView.addView(AppCompatTextView(requireContext()).apply {
                    id = View.generateViewId()
                    gravity = Gravity.CENTER
                    isEnabled = false
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    setTypeface(null, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(this.context, R.color.da_blank_letter))
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this,
                        4,
                        32,
                        2,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                })
            }
        }
    }

    fun bindQuestion(question: DAQuestion) {
        questionLoaded = true

        // A missing or non-"true" fill rule yields false, so the question falls back to free
        // typing.
        fillMode = rules["fill"].toBoolean()
        // Without an "answer" rule, the literal "Erro" becomes the expected answer.
        answer = rules["answer"] ?: "Erro"
        hasAccents = AccentChecker.hasAccent(answer)

        // The keyboard gets the accent flag derived from the answer.
        requireBinding().keyboardView.hasAccents = hasAccents

        // Titles are dispatched by type code; other types and other positions are ignored.
        question.titles?.forEach { title ->
            when {
                title.typeId == EnumFile.AUDIO.code -> {
                    requireBinding().iconStart.apply {
                        // The audio icon appears only when a file id exists; the file is resolved
                        // in the app's private files directory.
                        title.fileId?.let {
                            setVisible(true)

                            setOnClickListener { _ ->
                                playAudio(appContext.getFileStreamPath(it))
                            }
                        }
                    }
                }
                title.typeId == EnumFile.IMAGE.code -> {
                    title.fileId?.let {
                        requireBinding().iconEnd.apply {
                            loadImage(appContext.getFileStreamPath(it))
                            setVisible(true)
                        }
                    }
                }
                title.typeId == EnumFile.TEXT.code -> {
                    when (title.position) {
                        // Position 1 text goes to messageText in fill mode and to subtitleText
                        // otherwise; blank descriptions are skipped.
                        1 -> {
                            val text = title.description?.trim()
                            if (!text.isNullOrEmpty()) {
                                if (fillMode) {
                                    requireBinding().messageText.text = text
                                    requireBinding().messageText.setVisible(true)
                                } else {
                                    requireBinding().subtitleText.text = text
                                    requireBinding().subtitleText.setVisible(true)
                                }
                            }
                        }
                        // Position 3 builds the word only in fill mode, and its description must
                        // not be null.
                        3 -> {
                            if (fillMode) {
                                addWordViews(
                                    requireContext(),
                                    title.description!!,
                                    requireBinding().layout,
                                    wordContainers = blankViews
                                )
                                // Containers that addWordViews already filled with non-blank text
                                // are fixed letters. Removing them from blankViews keeps typing
                                // and clearing off them, while checkAnswer still reads them
                                // through the layout.
                                val itemsToRemove = mutableListOf<ViewGroup>()
                                blankViews.forEach { blankView ->
                                    val textView = blankView.getChildAt(0) as? AppCompatTextView
                                    val text = textView?.text
                                        if (text != null && text.isNotBlank()) {
                                            itemsToRemove.add(blankView)
                                        }
                                    }
                                blankViews.removeAll(itemsToRemove)
                                // Runs after the removal, so only the true blanks receive text
                                // views.
                                ensureBlankViews()
                            }
                        }
                    }
                }
            }
        }

        // The typed-text view is shown only in free mode, where it holds the learner's input.
        requireBinding().titleText.setVisible(!fillMode)

        requireBinding().guideline.setGuidelinePercent(if (fillMode) 0.15f else 0.1f)
    }

    fun observeQuestions() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    is Result.Loading -> {
                    }
                    is Result.Success -> {
                        // Binding happens once per view; a later Success would otherwise add
                        // the word views again.
                        if (questionLoaded) return@collectLatest
                        val question = result.data
                        if (question != null) {
                            parseRules(question)
                            bindQuestion(question)
                        }
                    }
                    is Result.Failure -> {
                        // Failures are only logged; the screen stays as it was.
                        result.throwable.printStackTrace()
                    }
                    null -> {}
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = KeyboardInputBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing both lets a recreated view bind again and drops containers that belonged to the
        // previous view.
        questionLoaded = false
        blankViews.clear()
        observeQuestions()
        setupKeyboardListener()
    }
}
