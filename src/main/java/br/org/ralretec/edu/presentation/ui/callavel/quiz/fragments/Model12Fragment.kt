/*
 * Runs a quiz screen where the user sorts option cards by dragging each one onto a positive or a
 * negative drop area. The question comes from the view model's flow once. setupQuestion then plays
 * or shows the title media, builds the card list and attaches one shared drag listener to both
 * areas. Drops on the positive area are collected in selectedOptions, and onQuizComplete scores
 * them once the adapter holds no cards. setupQuestion must run before onQuizComplete or onResume's
 * repeat click do anything useful, because cardAdapter and the repeat button's click handler are
 * only set there.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.support.createDragListener
import app.ui.binding.MediaBinding
import android.content.ClipDescription
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import callavel.quiz.adapters.StackAdapter
import callavel.quiz.adapters.StackViewModel
import java.io.File

class Model12Fragment : BaseQuizFragment<MediaBinding>(), StackAdapter.StackListener {
    override var binding: MediaBinding? = null
    private var rootView: View? = null
    private lateinit var cardAdapter: StackAdapter
    private var playerListener: Player.Listener? = null
    private var cards = ArrayList<StackViewModel>()
    /**
     * Options dropped on the positive area, in drop order; compared against
     * viewModel.correctOptions when the quiz completes.
     */
    private val selectedOptions = ArrayList<DAQuestionOption>()

    /**
     * Set at the start of setupQuestion and never reset, so later Success emissions cannot rebuild
     * the cards or clear earlier drops.
     */
    private var questionLoaded = false

    fun setView(
        view: View
    ) {
        rootView = view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MediaBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            // Null and Loading emissions are ignored, and a Failure is only printed, so the screen
            // stays as it is.
            viewModel.questionFlow.collect { result ->
                when (result) {
                    null -> Unit
                    is Result.Success -> {
                        if (questionLoaded) {
                            // Skips only this emission; the flow keeps being collected for the
                            // view's lifetime.
                            return@collect
                        }
                        result.data?.let { question ->
                            setupQuestion(question)
                        }
                    }
                    is Result.Loading -> {
                    }
                    is Result.Failure -> {
                        result.throwable.printStackTrace()
                    }
                }
            }
        }
    }

    fun setupQuestion(question: DAQuestion) {
        questionLoaded = true
        // READY hides the answer area while title media plays, and ENDED shows it again. On ENDED
        // and on errors the listener removes itself, so other playback does not toggle the layout.
        // The repeat button adds it back before each replay.
        playerListener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // Hide the answer area while the title media is playing
                    Player.STATE_READY -> with(requireBinding()) {
                        positiveLayout.setVisible(false)
                        viewPager.setVisible(false)
                        negativeLayout.setVisible(false)
                        repeatIb.setVisible(false)
                    }

                    Player.STATE_ENDED -> with(requireBinding()) {
                        repeatIb.setVisible(true)
                        positiveLayout.setVisible(true)
                        viewPager.setVisible(true)
                        negativeLayout.setVisible(true)
                        audioPlayer.removeListener(playerListener!!)
                    }
                }
                super.onPlayerStateChanged(playWhenReady, playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                audioPlayer.removeListener(playerListener!!)
                // When media fails to play, answering is enabled directly so the user is not left
                // without an answer area.
                quizActivity.setAnswerEnabled(true)
                quizActivity.setMusicEnabled(false)
            }
        }
        // Rules are "key=value" pairs separated by ';'; pairs with an empty key or value are skipped
        val rules = LinkedHashMap<String, String>()
        // Example: "shuffle=false;;a=;x=y=z" gives shuffle→false and x→z. The empty segment and
        // "a=" are skipped. A bare token such as "k" is stored as k→k, since its first and last
        // parts are the same.
        question.rules.split(";").forEach {
            val key = it.split("=").firstOrNull()
            val value = it.split("=").lastOrNull()
            if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                rules[key] = value
            }
        }
        // Each title is handled by its typeId. Audio wires the repeat button, images load from app
        // file storage, and video plays in playerView.
        question.titles?.forEach { title ->
            when (title.typeId) {
                EnumFile.AUDIO.toString() -> {
                    requireBinding().repeatIb.setVisible(true)
                    requireBinding().repeatIb.setOnClickListener {
                        audioPlayer.addListener(playerListener!!)
                        playTitleAudio(
                            getAppContext().getFileStreamPath(title.fileId.toString()),
                            false
                        )
                    }
                    // Starts the title audio at once through the same path the repeat button uses,
                    // which also registers playerListener.
                    requireBinding().repeatIb.callOnClick()
                }
                EnumFile.IMAGE.toString() -> {
                    title.fileId?.let { fileId ->
                        requireBinding().titleImage.loadImage(
                            getAppContext().getFileStreamPath(fileId)
                        )
                    }
                }
                EnumFile.VIDEO.toString() -> {
                    playTitleVideo(
                        getAppContext().getFileStreamPath(title.fileId.toString()),
                        requireBinding().playerView
                    )
                    requireBinding().playerView.setVisible(true)
                }
            }
        }
        // A missing rule means shuffle. toBoolean is true only for "true" in any letter case, so
        // "shuffle=yes" gives ordering by position.
        val shuffle = rules["shuffle"]?.toBoolean() ?: true
        // The question must have options here, since a null list throws.
        cards = question.options!!
            .run {
                if (shuffle) {
                    shuffled()
                } else {
                    sortedBy { it.position }
                }
            }.map { option ->
                StackViewModel(
                    option.id,
                    option.imageId,
                    option.description,
                    option.isCorrect,
                    option.soundId
                )
            }.toCollection(ArrayList())
        val dragListener = createDragListener {
            // Only drags carrying plain-text clip data are accepted by either area.
            onDragStarted {
                event.clipDescription.hasMimeType(
                    ClipDescription.MIMETYPE_TEXT_PLAIN
                )
            }
            onDrop { v ->
                val drawableRes = if (v == requireBinding().positiveLayout) {
                    R.drawable.bg_drop_success
                } else {
                    R.drawable.bg_drop_error
                }
                v?.background = this@Model12Fragment.context?.getDrawable(drawableRes)
                v?.invalidate()
            }
            onDragEnded { v ->
                v?.background = null
                v?.invalidate()
            }
            // The clip text is an option id. It must match an option of the current question,
            // because first throws when nothing matches.
            locationHandler = { v ->
                val position = event.clipData.getItemAt(0).text.toString()
                val option = viewModel.currentQuestion?.options?.first {
                    it.id == position
                }
                if (option != null) {
                    // A drop on the positive area is recorded and sounds right only for a correct
                    // option. A drop on the negative area is not recorded and sounds right only
                    // for an incorrect one.
                    if (v == requireBinding().positiveLayout) {
                        selectedOptions.add(option)
                        setFeedbackSound(option.isCorrect)
                    } else {
                        setFeedbackSound(!option.isCorrect)
                    }
                }
                cardAdapter.clearItems()
                v?.background = null
                v?.invalidate()
            }
            // Every exit re-attaches the adapter and tries to complete the quiz; onQuizComplete
            // does nothing while cards remain.
            onDragExited { v ->
                v?.background = null
                v?.invalidate()
                requireBinding().viewPager.adapter =
                    cardAdapter
                onQuizComplete()
            }
        }
        with(requireBinding().positiveLayout) {
            setOnDragListener(dragListener)
        }
        with(requireBinding().negativeLayout) {
            setOnDragListener(dragListener)
        }
        cardAdapter = StackAdapter(
            requireContext(),
            cards,
            this@Model12Fragment
        )
        with(requireBinding().viewPager) {
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = cardAdapter
            setPageTransformer(cardAdapter)
            offscreenPageLimit = 2
            // Swiping is disabled, so cards leave the stack only by being dragged.
            isUserInputEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // With autoplay on, the title audio is replayed through the repeat button's handler.
        // Otherwise background music is turned off.
        if (isAutoplay) {
            requireBinding().repeatIb.performClick()
        } else {
            quizActivity.setMusicEnabled(false)
        }
    }

    /**
     * Pressing a card also checks whether the stack is empty.
     */
    override fun onItemPressed(itemView: View) = onQuizComplete()

    fun onQuizComplete() {
        // Scoring happens only once no cards are left in the adapter.
        if (cardAdapter.itemCount == 0) {
            // Detaching both listeners stops any later drop from changing selectedOptions after
            // scoring.
            requireBinding().positiveLayout.setOnDragListener(null)
            requireBinding().negativeLayout.setOnDragListener(null)

            // Example: if the correct options are {A, B}, then {A} fails, {B, A} passes, and {A,
            // B, C} fails when C is incorrect.
            val allCorrect: Boolean = selectedOptions.run {
                all { it.isCorrect } && containsAll(
                    viewModel.correctOptions
                )
            }
            viewModel.isAnswered = allCorrect
            quizActivity.setMusicEnabled(true)
            quizActivity.submitAnswerAndAdvance()
        }
    }

    /**
     * Card audio handed back by the adapter plays through the base class's playAudio.
     */
    override fun onAudioReady(audioFile: File?) {
        playAudio(audioFile)
    }
}
