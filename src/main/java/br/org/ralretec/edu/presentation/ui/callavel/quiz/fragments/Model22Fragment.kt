/*
 * Shows one quiz question as text, image and audio titles plus tappable option chips in a flex
 * layout, and lets the user select several options. Once the view is created, setupViewModels
 * collects viewModel.questionFlow and renders only the first successful question, applying
 * parseRules before showQuestion. Tapping a chip toggles it in selectedOptions and restyles it;
 * refreshAnswer then sets viewModel.isAnswered. optionViews keeps its keys in insertion order,
 * which matches the child order of flexLayout, and the click handler depends on that match.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding.FlexboxScrollBinding
import app.analytics.dpToPx
import app.util.dpToPx
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import resources.getColorCompat
import app.presentation.viewmodel.Result

class Model22Fragment :
        BaseQuizFragment<FlexboxScrollBinding>() {
    
    /** Options the user has selected. */
    private val selectedOptions = mutableListOf<DAQuestionOption>()
    
    /** Option views mapped to the options they show. */
    private val optionViews = mutableMapOf<View, DAQuestionOption>()
    
    /** Whether a question has already been shown. */
    private var questionLoaded = false
    
    /** When an option is clicked, update the state. */
    private val optionClickListener: View.OnClickListener =
            View.OnClickListener { view ->
                onOptionClicked(view)
            }
    
    /**
     * Holds the inflated layout; it is assigned through the binding setter in onCreateView.
     */
    private var viewBinding: FlexboxScrollBinding? = null
    
    override var binding: FlexboxScrollBinding?
        get() = viewBinding
        set(value) {
            viewBinding = value
        }
    
    override fun refreshAnswer() {
        // True when every correct option that has a chip is selected. Options without a chip are
        // not in optionViews, so they are never required.
        val allCorrectSelected = selectedOptions.containsAll(optionViews.values.filter { it.isCorrect })
        val isSelectedCorrect = selectedOptions.all { it.isCorrect }
        // Correct only when the selection equals the correct set exactly. With correct {A, C},
        // selecting {A} gives false, {A, C} gives true and {A, B, C} gives false. With no
        // selection and no correct chips, both checks are true.
        viewModel.isAnswered = allCorrectSelected && isSelectedCorrect
    }

    
    /** Shows a question. */
    fun showQuestion(question: DAQuestion) {
        // Set before rendering so that later Success emissions are ignored by the guard in
        // setupViewModels.
        questionLoaded = true
        selectedOptions.clear()
        optionViews.clear()
        // The selection was just cleared, so this always disables answering until an option is
        // chosen.
        quizActivity.setAnswerEnabled(selectedOptions.isNotEmpty())
        
        // Display question titles.
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.TEXT.code -> {
                    val textView = requireBinding().textView
                    textView.setVisible(true)
                    val description = title.description
                    textView.text = if (description != null) {
                        // A null description, or a null result from the HTML conversion, leaves
                        // the text empty.
                        description.fromHtmlCompat() ?: ""
                    } else {
                        ""
                    }
                }
                EnumFile.IMAGE.code -> {
                    val fileId = title.fileId
                    if (fileId != null) {
                        val image = requireBinding().imageView
                        image.setVisible(true)
                        // The image is read by name from the app's private files directory. Titles
                        // without a fileId leave the image hidden.
                        image.loadImage(getAppContext().getFileStreamPath(fileId))
                    }
                }
                EnumFile.AUDIO.code -> {
                    // The binding's backButton view serves as the play control for this title's
                    // audio.
                    val audio = requireBinding().backButton
                    val fileId = title.fileId
                    if (fileId.isNullOrEmpty()) {
                        // Skips only this title; the remaining titles are still processed.
                        return@forEach
                    }
                    audio.setVisible(true)
                    audio.setOnClickListener { view ->
                        onAudioClicked(title, view)
                    }
                    // A missing "autoplay" rule means true. Otherwise the value is true only for
                    // "true" in any case, so "yes" turns autoplay off.
                    val autoplay = rules["autoplay"]?.toBoolean() ?: true
                    if (autoplay) {
                        // Runs the click listener right away, which starts playback as if the user
                        // had tapped.
                        audio.callOnClick()
                    } else quizActivity.setMusicEnabled(false)
                }
            }
        }
        
        // Display question options.
        question.options?.sortedWith(OptionComparator())?.forEach { option ->
            val optionText = option.description
            // Options with a null description get no chip and no entry in optionViews, so they
            // cannot be selected or counted by refreshAnswer.
            if (optionText != null) {
                val optionView = createOptionView(optionText)
                // Keys keep insertion order, so the nth key is the nth child added to flexLayout.
                optionViews[optionView] = option
                requireBinding().flexLayout.addView(optionView)
            }
        }
    }
    
    fun setupViewModels() {
        launchOnViewLifecycle { 
            viewModel.questionFlow
                .collectLatest { result ->
                    when (result) {
                        null -> Unit
                        is Result.Success -> {
                            // Stops a repeated emission from adding a second set of chips.
                            if (questionLoaded) {
                                return@collectLatest
                            }
                            
                            // parseRules runs first because showQuestion reads rules to decide on
                            // autoplay.
                            result.data?.let { question ->
                                parseRules(question)
                                showQuestion(question)
                            }
                        }
                        is Result.Loading -> {
                            
                        }
                        is Result.Failure -> {
                            // Failures are only logged, and nothing is shown to the user.
                            result.throwable.printStackTrace()
                        }
                    }
                }
        }
    }

    
    /** Orders [DAQuestionOption]s by their [position][br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption.position] value. */
    class OptionComparator :
            Comparator<DAQuestionOption> {
        
        /**
         * A null position sorts before any number. sortedWith is stable, so options with equal
         * positions keep their incoming order.
         */
        override fun compare(a: DAQuestionOption, b: DAQuestionOption): Int = compareValues(a.position, b.position)
    
    }
    
    
    /** Add or Remove a [DAQuestionOption] when clicked, depending if it's selected. */
    private fun onOptionClicked(view: View) {
        // The view must be one of the chips registered in showQuestion.
        val option = optionViews[view]!!
        // The key index doubles as the child index. For example, the third chip added has index 2
        // and maps to getChildAt(2).
        val index = optionViews.keys.indexOf(view)
        if (selectedOptions.contains(option)) {
            selectedOptions.remove(option)
            val optionView = requireBinding().flexLayout.getChildAt(index) as TextView
            optionView.setBackgroundResource(R.drawable.radius_8dp_light_stroke_border_1dp)
            optionView.setTextColor(optionView.context.getColorCompat(R.color.black_87))
        } else {
            selectedOptions.add(option)
            val optionView = requireBinding().flexLayout.getChildAt(index) as TextView
            optionView.setBackgroundResource(R.drawable.radius_8dp_primary_stroke_border_1dp_drawable)
            optionView.setTextColor(optionView.context.getColorCompat(R.color.white))
        }
        // Answering stays enabled while at least one option is selected.
        quizActivity.setAnswerEnabled(selectedOptions.isNotEmpty())
        refreshAnswer()
    }
    
    
    /** Plays the audio of an [DAQuestionTitle]. */
    private fun onAudioClicked(qt: DAQuestionTitle, view: View) {
        playTitleAudio(getAppContext()
                .getFileStreamPath(qt.fileId.toString()))
    }
    
    
    /** @return a [TextView] from an option. */
    fun createOptionView(optionText: String,
                         isSelected: Boolean = false): TextView {
        // Builds a chip with 22sp bold centred text, 8dp padding and 8dp top and bottom margins.
        // Its look depends on isSelected, which defaults to unselected.
        return TextView(requireContext()).apply {
            text = optionText
            textSize = 22f
            setTypeface(null, Typeface.BOLD)
            dpToPx(8).also { setPadding(it, it, it, it) }
            layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { setMargins(0, dpToPx(8), 0, dpToPx(8)) }
            gravity = Gravity.CENTER
            if (isSelected) {
                setBackgroundResource(R.drawable.radius_8dp_primary_stroke_border_1dp_drawable_clean_background)
                setTextColor(context.getColorCompat(R.color.white))
            } else {
                setBackgroundResource(R.drawable.radius_8dp_light_stroke_border_1dp)
                setTextColor(context.getColorCompat(R.color.black_87))
            }
            // Every chip shares one listener, which finds its option through optionViews.
            setOnClickListener(optionClickListener)
        }
    }
    
    
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        binding = FlexboxScrollBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }
    
    
    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fragment fields outlive the view, so resetting the flag lets a recreated view render the
        // question again.
        questionLoaded = false
        setupViewModels()
    }
}
