/*
 * Shows a question with no choices to make. A text title at position 1 fills titleText and one at
 * position 2 fills leftLabel, and an audio title with a file id shows a repeat button that replays
 * it. Binding happens once per view, from the first successful question in viewModel.questionFlow,
 * after parseRules. The answer button is enabled as soon as the question is bound, and
 * refreshAnswer always marks the question answered.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.ui.binding.ImagePairBinding2
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import kotlinx.coroutines.flow.collectLatest

class Model21Fragment : BaseQuizFragment<ImagePairBinding2>() {

    override var binding: ImagePairBinding2? = null

    /**
     * Guards against binding twice. It is reset in onViewCreated so that a recreated view is bound
     * again.
     */
    private var loaded = false
    private var firstText = ""
    private var secondText = ""

    private fun onAudioClicked(qt: DAQuestionTitle, view: View) {
        playTitleAudio(getAppContext().getFileStreamPath("${qt.fileId}"))
    }

    /**
     * Text titles at positions other than 1 and 2 are ignored, as are title types other than audio
     * and text.
     */
    fun bindQuestion(question: DAQuestion) {

        loaded = true
        question.titles?.forEach { qt ->

            when (qt.typeId) {
                EnumFile.AUDIO.code -> {
                    // The button is shown only for an audio title that has a file id, and the
                    // autoplay check below depends on that visibility.
                    if (!qt.fileId.isNullOrEmpty()) {
                        requireBinding().repeatIb.apply {
                            this.setOnClickListener { onAudioClicked(qt, it) }
                            this.setVisible(true)
                        }
                    }
                }

                EnumFile.TEXT.code -> {
                    when (qt.position) {
                        1 -> {
                            requireBinding().titleText.text = "${qt.description}".fromHtmlCompat()
                            requireBinding().titleText.setVisible(true)
                        }
                        2 -> {
                            requireBinding().leftLabel.text = "${qt.description}".fromHtmlCompat()
                        }
                        else -> Unit
                    }
                }

                else -> Unit
            }
        }
        
        // Autoplay fires only when a repeat button was shown; otherwise music is switched off.
        if (requireBinding().repeatIb.isVisible && isAutoplay) {
            requireBinding().repeatIb.callOnClick()
        }
        else quizActivity.setMusicEnabled(false)
        quizActivity.setAnswerEnabled(true)
    }

    /**
     * The first successful, non-null question is bound; failures are only printed.
     */
    private fun setupViewModels() {
        launchOnViewLifecycle {
            this@Model21Fragment.viewModel.questionFlow.collectLatest { wrapper ->
                if ( wrapper is Result.Success ) {
                    if (loaded) return@collectLatest
                    val question = wrapper.data
                    if (question != null) {
                        this@Model21Fragment.parseRules(question)
                        this@Model21Fragment.bindQuestion(question)
                    }
                }
                else if (wrapper is Result.Failure ) {
                    wrapper.throwable.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs the base check, then overrides its result, so this question counts as answered whenever
     * it is refreshed.
     */
    override fun refreshAnswer() {
        super.refreshAnswer()
        viewModel.isAnswered = true
        quizActivity.setAnswerEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ImagePairBinding2.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared before collecting, so a new view binds the question even if an earlier view of
        // this fragment already did.
        loaded = false
        setupViewModels()
    }
}
