/*
 * Shows a quiz question as a row of up to five checkboxes where tapping one checks it and every
 * box before it, like a level picker. The question arrives through the view model's question flow,
 * and its rules are parsed before binding. Binding fills in title text, image and audio, wires the
 * boxes, and reads the expected count from the option description. Each tap updates whether the
 * answer button is enabled and whether the view model counts the question as answered.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.model14

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.BaseQuizFragment
import app.ui.binding.CheckboxGroupBinding
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model14Fragment : BaseQuizFragment<CheckboxGroupBinding>() {
    override var binding: CheckboxGroupBinding? = null
    /**
     * Set on the first bind so that later Success emissions of the flow do not bind the question
     * again.
     */
    private var questionLoaded = false

    // Number of dash-separated parts in the option description
    private var optionCount: Int = -1

    /**
     * Lazy, so it must first be read after the binding is inflated. Its order is the order used
     * for the fill-up logic.
     */
    private val checkBoxes: ArrayList<AppCompatCheckBox> by lazy {
        arrayListOf(
            requireBinding().checkbox1,
            requireBinding().checkbox2,
            requireBinding().checkbox3,
            requireBinding().checkbox4,
            requireBinding().checkbox5
        )
    }

    var selectedCheckBox: CheckBox? = null

    /**
     * Tapping the selected box again clears all boxes. Tapping any other box checks every box up
     * to and including it, so tapping checkbox3 checks boxes 1 to 3. The answer counts only when
     * the tapped position equals optionCount: with description "a-b-c" the count is 3, so tapping
     * checkbox3 (index 2, 2 + 1 = 3) answers it and checkbox2 does not.
     */
    private fun selectCheckBox(checkBox: CheckBox) {
        if (checkBox == selectedCheckBox) {
            checkBoxes.forEach { it.isChecked = false }
            selectedCheckBox = null
        } else {
            selectedCheckBox = checkBox
            val clickedIndex = checkBoxes.indexOf(selectedCheckBox)
            checkBoxes.forEachIndexed { index, cb ->
                cb.isChecked = index <= clickedIndex
            }
        }
        // Index of the tapped box, also when it was just unselected
        val clickedIndex = checkBoxes.indexOf(checkBox)
        quizActivity.setAnswerEnabled(selectedCheckBox != null)
        viewModel.isAnswered = selectedCheckBox != null && clickedIndex != -1 && clickedIndex + 1 == optionCount
    }

    /**
     * Holds five containers in the same order as checkBoxes, so the same index reaches the box
     * that belongs to each container.
     */
    private val constraintLayouts: ArrayList<ConstraintLayout> by lazy {
        arrayListOf(
            requireBinding().option2,
            requireBinding().option3,
            requireBinding().option4,
            requireBinding().option5,
            requireBinding().option6
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckboxGroupBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }

    fun bindQuestion(question: DAQuestion) {
        questionLoaded = true
        // Requires parseRules to have run first. A non-numeric value makes toInt throw, and a
        // missing rule falls back to 4 visible boxes.
        val circleSizeRule = rules["circle_size"]
        val circleSize = (if (circleSizeRule != null) {
            circleSizeRule.toInt()
        } else {
            4
        })
        // Click listeners go on all five boxes, but only layouts below circleSize are made visible.
        // Layouts from circleSize on are left as they are.
        constraintLayouts.forEachIndexed { index, layout ->
            if (index < circleSize) setVisible(layout, true)
            // Runs for all five indices, since both lists have five entries.
            checkBoxes[index].setOnClickListener { selectCheckBox(checkBoxes[index]) }
        }

        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.AUDIO.toString() -> {
                    with(requireBinding()) {
                        icon2.setOnClickListener {
                            // Tapping the audio icon plays the title audio. The callback given to
                            // playTitleAudio turns music on and starts the option audio, but only
                            // if its button is shown.
                            playTitleAudio(getAppContext().getFileStreamPath(title.fileId)) { if (requireBinding().imageAudioIb.isVisible) quizActivity.setMusicEnabled(true).also { requireBinding().imageAudioIb.performClick() } }

                        }
                        setVisible(icon2, true)
                    }
                }
                EnumFile.TEXT.toString() -> {
                    if (!title.description.isNullOrEmpty()) {
                        // A text title at position 1 goes to the description view, and every other
                        // position goes to the main title view.
                        if (title.position == 1) {
                            requireBinding().titleDescTv.text = title.description.toString().fromHtmlCompat()
                            setVisible(requireBinding().titleDescTv, true)
                        } else {
                            requireBinding().titleTv.text = title.description.toString().fromHtmlCompat()
                            setVisible(requireBinding().titleTv, true)
                        }

                    }
                }
                EnumFile.IMAGE.code -> {
                    with(requireBinding()) {
                        title.fileId?.let { imageId ->
                            if (imageId.isNotEmpty()) {
                                titleIv.loadImage(getAppContext().getFileStreamPath(imageId))
                                setVisible(titleIv, true)
                            }
                        }
                    }
                }
            }
        }
        // Option images load into the same titleIv as the title image. Each non-empty one replaces
        // what was loaded before it, and its visibility is not changed here.
        question.options?.forEach { option ->
            option.imageId?.let { imageId ->
                if (imageId.isNotEmpty()) {
                    with(requireBinding()) {
                        titleIv.loadImage(getAppContext().getFileStreamPath(imageId))
                    }
                }
            }
            option.soundId?.let { soundId ->
                if (soundId.isNotEmpty()) {
                    with(requireBinding()) {
                        // A later option with a sound replaces this listener, so only the last
                        // non-empty sound plays.
                        imageAudioIb.setOnClickListener {
                            playAudio(getAppContext().getFileStreamPath(soundId))
                        }
                        setVisible(imageAudioIb, true)
                    }
                }
            }
            option.description?.let {
                optionCount = it.split("-").size
            }
        }
        // With autoplay on, the icon click starts the title audio, which only has a listener if an
        // audio title was bound. Otherwise the option audio plays if its button is visible, and if
        // not, music is switched off.
        if (isAutoplay)
            requireBinding().icon2.performClick()
        else
            if (requireBinding().imageAudioIb.isVisible)
                requireBinding().imageAudioIb.performClick()
            else
                quizActivity.setMusicEnabled(false)
    }

    /**
     * Collection is tied to the view lifecycle. collectLatest drops a running handler when a newer
     * result arrives, failures are only printed, and Loading results are ignored.
     */
    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { question ->
                when (question) {
                    null -> Unit
                    is Result.Failure -> question.throwable.printStackTrace()
                    is Result.Loading -> {}
                    is Result.Success -> {
                        if (questionLoaded) return@collectLatest
                        question.data?.let {
                            // Must come before bindQuestion, which reads the circle_size rule.
                            parseRules(it)
                            bindQuestion(it)
                        }
                    }
                }
            }
        }
    }
}
