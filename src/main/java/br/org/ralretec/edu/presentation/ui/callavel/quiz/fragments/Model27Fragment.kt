/*
 * Shows a story question as a swipeable run of slides, with a title text and optional audio.
 * setupViewModels collects the view model's question flow after the view exists, then builds the
 * screen once through parseRules and displayQuestion. displayQuestion sets the title, starts audio
 * or turns answering off, fills the pager and wires the arrow buttons. Each arrow tap turns
 * answering off, and the page callback turns it back on and marks the question answered only when
 * the last slide is selected.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.StoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.FragmentPagerBinding
import app.analytics.appContext
import app.analytics.launchOnViewLifecycle
import app.util.setVisible
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model27Fragment : BaseQuizFragment<FragmentPagerBinding>() {

    override var binding: FragmentPagerBinding? = null

    /**
     * Set at the start of displayQuestion so a later Success from the flow does not rebuild the
     * pager.
     */
    private var questionLoaded = false
    fun displayQuestion(question: DAQuestion) {
        questionLoaded = true

        question.titles?.forEach {
            when (it.typeId) {
                EnumFile.AUDIO.code -> {
                    // With no file behind the audio title there is nothing to play, so answering
                    // is turned off.
                    if (it.fileId.isNullOrEmpty()) {
                        quizActivity.setAnswerEnabled(false)
                    } else {
                        playAudio(appContext.getFileStreamPath(it.fileId.toString()))
                    }
                }
                EnumFile.TEXT.code -> {
                    requireBinding().label.text = it.description
                    requireBinding().label.setVisible(!requireBinding().label.text.isNullOrEmpty())
                }
            }

        }
        if (question.titles != null) {
            // Answering starts off when no title is audio, for example a list holding one TEXT
            // title (count 0), and also when the title list is null.
            if (question.titles!!.count { it.typeId == EnumFile.AUDIO.code } == 0)
                quizActivity.setAnswerEnabled(false)
        } else {
            quizActivity.setAnswerEnabled(false)
        }
        // rules is filled by parseRules before this runs, so a missing key falls back to center
        // here and svg below.
        val storyTextAlignment = rules["storyTextAlignment"] ?: "center"

        // A question without an options list throws here.
        val options = question.options!!

        val imageFormat = rules["imageFormat"]?.lowercase(Locale.getDefault()) ?: "svg"

        val adapter = StoryAdapter(options, this, imageFormat, storyTextAlignment.lowercase())
        requireBinding().pager.adapter = adapter

        // The callback reads adapter.itemCount from the adapter captured here, so the bounds
        // always match the pager's own adapter.
        requireBinding().pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // With 3 slides, position 0 disables the left arrow, and position 2 disables the
                // right arrow and re-enables answering.
                requireBinding().iconRight.isEnabled = position < adapter.itemCount - 1
                requireBinding().iconLeft.isEnabled = position > 0

                // Reaching the final slide marks the question as finished and answered
                if (position == adapter.itemCount - 1) {
                    quizActivity.setAnswerEnabled(true)
                    viewModel.isAnswered = true
                }
            }
        })

        requireBinding().iconRight.setOnClickListener {
            if (requireBinding().pager.currentItem < adapter.itemCount - 1) {
                // Every page step turns off Next; onPageSelected turns it back on only on the
                // final slide.
                quizActivity.setAnswerEnabled(false)
                requireBinding().pager.setCurrentItem(requireBinding().pager.currentItem + 1, true)
            }
        }

        requireBinding().iconLeft.setOnClickListener {
            if (requireBinding().pager.currentItem > 0) {
                quizActivity.setAnswerEnabled(false)
                requireBinding().pager.setCurrentItem(requireBinding().pager.currentItem - 1, true)
            }
        }

    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { it ->
                when (it) {
                    is Result.Success -> {
                        // Returning here keeps a repeated Success from registering a second page
                        // callback and adapter.
                        if (questionLoaded) return@collectLatest

                        it.data?.let { originalQuestion ->
                            parseRules(originalQuestion)
                            displayQuestion(originalQuestion)
                        }
                    }
                    is Result.Loading -> Unit
                    is Result.Failure -> { it.throwable.printStackTrace() }
                    null -> Unit
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPagerBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only once the view exists, because displayQuestion needs
        // requireBinding.
        setupViewModels()
    }
}
