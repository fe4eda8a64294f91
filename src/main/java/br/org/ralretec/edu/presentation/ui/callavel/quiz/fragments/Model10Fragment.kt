/*
 * Shows one quiz question as a two-column grid of options, with optional question text, an image
 * and audio or description buttons, all fed by the view model's question flow. Once the view is
 * created, setupViewModels collects questionFlow and hands the first successful non-null question
 * to parseRules and then loadQuestion. loadQuestion builds the option adapter and maps each title
 * to a widget by its typeId and position. The questionLoaded flag keeps later emissions from
 * rebuilding the screen. Audio can chain: the repeat button's playback callback may click the
 * speech button.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter2
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import app.ui.binding.ScrollListBinding2
import app.quiz.QuizAudioDialog
import app.quiz.StoryDialog
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model10Fragment : BaseQuizFragment<ScrollListBinding2>() {

    override var binding: ScrollListBinding2? = null

    /**
     * Set true by loadQuestion and reset in onViewCreated, so each new view is filled exactly once
     * even if the flow emits again.
     */
    private var questionLoaded = false

    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest { q ->
                when (q) {
                    null -> Unit
                    is Result.Success -> {
                        // Later Success values for the same view are ignored, which keeps the
                        // current adapter and any selection the user made.
                        if (questionLoaded) return@collectLatest
                        q.data?.let { question ->
                            parseRules(question)
                            loadQuestion(question)
                        }
                    }
                    is Result.Loading -> {}
                    is Result.Failure -> q.throwable.printStackTrace()
                }
            }
        }
    }

    fun loadQuestion(question: DAQuestion) {
        questionLoaded = true
        // A missing autoplayAux rule means true; otherwise toBoolean gives true only for "true" in
        // any letter case, so "yes" or "1" turns it off.
        val autoplay = rules["autoplayAux"]?.toBoolean() ?: true

        // The non-null assertion throws if the question has no options list.
        val adapter = QuizOptionAdapter2(
            question.options!!.toList(),
            this,
            spanCount = 2
        )
        requireBinding().optionsRecyclerview.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            this.adapter = adapter
        }
        // Dropping the old selection keeps onResume from re-enabling the answer button for an
        // option chosen on a previous question.
        viewModel.selectedOption = null

        // Audio titles at positions 0 and 5 drive the repeat and speech buttons, and text titles
        // at 1, 3 and 4 drive the question text, zoom and audio-description buttons. Titles at any
        // other position are skipped.
        question.titles?.forEach { title ->
            when {
                title.typeId == EnumFile.AUDIO.toString() -> {
                    when (title.position) {
                        0 -> {
                            requireBinding().repeatImagebutton.run {
                                setVisible(!title.fileId.isNullOrBlank())
                                setOnClickListener { onRepeatClick(title, autoplay, it) }
                            }
                        }
                        5 -> {
                            requireBinding().speechImagebutton.run {
                                setVisible(!title.fileId.isNullOrBlank())
                                setOnClickListener { onSpeechClick(title, it) }
                            }
                        }
                    }
                }
                title.typeId == EnumFile.IMAGE.code -> {
                    if (!title.fileId.isNullOrEmpty()) {
                        requireBinding().questionImage.let {
                            // The image file is read from the app's private file storage by its
                            // fileId.
                            it.loadImage(image = getAppContext().getFileStreamPath(title.fileId.toString()))
                            it.setVisible(true)
                        }
                    }
                }

                title.typeId == EnumFile.TEXT.toString() -> {
                    when (title.position) {
                        1 -> {
                            requireBinding().questionText.run {
                                text = title.description?.fromHtmlCompat() ?: ""
                                setVisible(!title.description.isNullOrEmpty())

                                requireBinding().scrollviewLayout.setVisible(
                                    !title.description.isNullOrEmpty()
                                )

                                // toFloat throws on a non-numeric rule. A value of "22" sets 22sp,
                                // while a missing rule gives -1 and leaves the layout's size.
                                val fontSize =
                                    rules["titleFontSize"]?.toFloat() ?: -1f
                                if (fontSize > 0f)
                                    setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                            }
                        }

                        3 -> {
                            requireBinding().zoomImagebutton.run {
                                setVisible(!title.description.isNullOrEmpty())
                                setOnClickListener { onZoomClick(title, adapter, it) }
                            }
                        }

                        4 -> {
                            requireBinding().audioImagebutton.run {
                                setVisible(!title.description.isNullOrBlank())
                                setOnClickListener { onAudioDescriptionClick(title, adapter, it) }
                            }
                        }
                    }
                }
            }
        }

        // With no audio titles, the repeat button stays hidden and music is turned off.
        if (question.titles?.filter { it.typeId == EnumFile.AUDIO.code }
                .isNullOrEmpty()) {
            requireBinding().repeatImagebutton.setVisible(false)
            quizActivity.setMusicEnabled(false)
        }

        // With isAutoplay set, the repeat click plays the title audio, and its callback may go on
        // to the speech audio. Otherwise speech plays at once only if its button was made visible
        // and autoplayAux allows it. If neither applies, music is disabled.
        if (isAutoplay) {
            requireBinding().repeatImagebutton.performClick()
        } else if (requireBinding().speechImagebutton.visibility == View.VISIBLE &&
            autoplay) {
            requireBinding().speechImagebutton.performClick()
        } else {
            quizActivity.setMusicEnabled(false)
        }
    }

    private fun onZoomClick(
        it: DAQuestionTitle,
        adapter: QuizOptionAdapter2,
        view: View
    ) {
        // The dialog opens only when the title has a description, but the option selection is
        // cleared either way.
        it.description?.let { description ->
            StoryDialog(
                description,
                this
            )
        }?.show(parentFragmentManager, "")
        adapter.clearSelection()
    }

    private fun onAudioDescriptionClick(
        it: DAQuestionTitle,
        adapter: QuizOptionAdapter2,
        view: View
    ) {
        it.description?.let { description ->
            QuizAudioDialog(
                description,
                this
            )
        }?.show(parentFragmentManager, "")
        adapter.clearSelection()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ScrollListBinding2.inflate(layoutInflater, container, false)

        return requireBinding().root
    }

    override fun onResume() {
        super.onResume()
        // On returning to the screen, answering is re-enabled only if the stored selection is
        // still one of the current question's options.
        viewModel.currentQuestion?.options?.apply {
            if (contains(viewModel.selectedOption)) {
                quizActivity.setAnswerEnabled(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view starts unloaded, so the next emission fills the new binding.
        questionLoaded = false
        setupViewModels()
    }

    private fun onRepeatClick(
        it: DAQuestionTitle,
        autoplay: Boolean,
        view: View
    ) {

        playTitleAudio(
            getAppContext().getFileStreamPath(it.fileId.toString())
        ) {
            // The callback given to playTitleAudio turns music on only when the speech button is
            // visible, and then clicks it when autoplay is set.
            if (requireBinding().speechImagebutton.isVisible) {
                quizActivity.setMusicEnabled(true)
                if (autoplay) {
                    requireBinding().speechImagebutton.performClick()
                }
            }
        }
    }

    private fun onSpeechClick(
        it: DAQuestionTitle,
        view: View
    ) {
        // Speech audio is played with no follow-up callback, so it does not chain further.
        playTitleAudio(
            getAppContext().getFileStreamPath(it.fileId.toString())
        )
    }


}
