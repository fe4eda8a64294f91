/*
 * Shows one drag-and-drop quiz question: a shuffled stack of option cards in a pager is dragged
 * onto up to four targets built from the question's image and text titles. Once the view exists,
 * setupViewModels collects the question flow, and the first successful question runs parseRules
 * and then setupPlayer, which reads rules, fills the targets, builds cardAdapter and wires the
 * title audio. A drop compares the target's number with the option's position, plays feedback,
 * empties the adapter and submits through quizActivity. isQuestionLoaded keeps the setup from
 * running twice, and cardAdapter must exist before any drop or press.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.content.ClipDescription
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.isVisibleFlag
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.support.createDragListener
import app.ui.binding.PagerCardBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView
import com.google.android.exoplayer2.Player
import callavel.quiz.adapters.StackAdapter
import callavel.quiz.adapters.StackViewModel
import java.io.File
import kotlinx.coroutines.flow.collectLatest

class Model13Fragment : BaseQuizFragment<PagerCardBinding>(), StackAdapter.StackListener {

  override var binding: PagerCardBinding? = null
  private var rootView: View? = null
  /**
   * Replaced in setupPlayer by the question's options in shuffled order, then handed to
   * StackAdapter.
   */
  private var cardItems: ArrayList<StackViewModel> = arrayListOf()
  /**
   * Set at the start of setupPlayer, so later Success emissions leave the built screen alone while
   * this fragment instance lives.
   */
  private var isQuestionLoaded: Boolean = false
  private var playerListener: Player.Listener? = null
  /**
   * Read by the drop, exit and press handlers; touching it before setupPlayer has run throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var cardAdapter: StackAdapter
  /**
   * -1f stands for "no fontSize rule" and is passed as is to StackAdapter.
   */
  private var fontSize = -1f

  fun setRootView(view: View?) {
    rootView = view
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment system adds the returned root to container
    // itself.
    binding =
      PagerCardBinding.inflate(
        layoutInflater,
        container,
        false
      )

    return requireBinding().root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViewModels()
    // Drag listeners go on all four targets, hidden or not, as soon as the view exists; the
    // question may arrive later.
    setupDragListeners()
  }

  /**
   * Order matters: a target's list index plus one is the number compared with an option's
   * position.
   */
  private val targetLayouts: ArrayList<View> by lazy {
    arrayListOf(
      requireBinding().firstTarget,
      requireBinding().secondTarget,
      requireBinding().thirdTarget,
      requireBinding().fourthTarget
    )
  }

  private val targetTextViews: ArrayList<SizeAwareTextView> by lazy {
    arrayListOf(
      requireBinding().firstTv,
      requireBinding().secondTv,
      requireBinding().thirdTv,
      requireBinding().fourthTv
    )
  }

  // Keeps all option texts at the smallest size reached by any of them
  private val textSizeListener = object : SizeAwareTextView.OnTextSizeChangedListener {

    // Starts far above any real pixel size and only ever decreases, so text never grows back after
    // shrinking.
    private var minTextSize = 1000f
    override fun onTextSizeChanged(view: SizeAwareTextView?, newSize: Float) {
      if (newSize < minTextSize) {
        minTextSize = newSize
      }
      for (textView in targetTextViews) {
        // Skips the reporting view and any view already at its size; each other view gets one
        // preset size, minTextSize truncated to whole pixels. Example: a 32px report with a
        // sibling at 40px pins that sibling to 32px.
        if (textView != view && textView.textSize != view?.textSize) {
          if (textView.textSize < minTextSize) {
            minTextSize = textView.textSize
          }
          textView.setAutoSizeTextTypeUniformWithPresetSizes(
            intArrayOf(minTextSize.toInt()),
            TypedValue.COMPLEX_UNIT_PX
          )
        }
      }
    }
  }

  private fun showAnswerResult(index: Int, answer: DAQuestionOption?) {
    // answer!! throws when no option was found. Example: a drop on secondTarget gives index 1, so
    // 2; an option with position 2 is correct.
    val result = index == answer!!.position
    setFeedbackSound(result)

    // Only a wrong answer writes here, and it writes false; a correct one leaves the true set when
    // the question loaded.
    if (!result) {
      viewModel.isAnswered = result
    }
  }

  private fun setupDragListeners() {
    targetTextViews.forEach { it.setOnTextSizeChangedListener(textSizeListener) }

    val dragListener = createDragListener {
      onDragStarted {
        // True only when the dragged clip carries plain text, the form the option id is read from
        // in locationHandler.
        event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
      }

      onDrop { view ->
        view.background = view.context?.getDrawable(R.drawable.drop_target_selector_focus)
        view.invalidate()
      }

      onDragEnded { view ->
        view.background = view.context?.getDrawable(R.drawable.drop_target_selector)
        view.invalidate()
      }

      // Reads the option id from the first clip item; first throws NoSuchElementException if no
      // option has that id. All cards are cleared before onNoCardsLeft, so its count check passes
      // and a single drop ends the question.
      locationHandler = { view ->
        val optionId = event.clipData.getItemAt(0).text.toString()
        val question = viewModel.currentQuestion
        val answer = question?.options?.first { it.id == optionId }
        showAnswerResult(targetLayouts.indexOf(view) + 1, answer)
        cardAdapter.clearItems()
        view.background = view.context?.getDrawable(R.drawable.drop_target_selector)
        view.invalidate()
        onNoCardsLeft()
      }

      onDragExited { view ->
        view.background = view.context?.getDrawable(R.drawable.drop_target_selector)
        view.invalidate()
        val viewPager = requireBinding().viewPager
        // Reassigning the adapter rebinds the pager's cards after the drag leaves a target.
        viewPager.adapter = cardAdapter
      }
    }

    targetLayouts.forEach { it.setOnDragListener(dragListener) }
  }

  /**
   * Submits only when the adapter is already empty; otherwise the press does nothing here.
   */
  override fun onItemPressed(itemView: View) = onNoCardsLeft()

  fun onNoCardsLeft() {
    if (cardAdapter.itemCount == 0) {
      // Listeners are removed before submitting so no later drop reaches locationHandler.
      targetLayouts.forEach { t -> t.setOnDragListener(null) }
      quizActivity.submitAnswerAndAdvance()
    }
  }

  fun setupViewModels() {

    launchOnViewLifecycle {
      // collectLatest drops work for an older emission when a new one arrives; null and Loading
      // change nothing, and Failure is only printed.
      viewModel.questionFlow.collectLatest {

        when (it) {
          null -> Unit

          is Result.Success<*> -> {
            if (isQuestionLoaded) {
              return@collectLatest
            }

            // A null payload leaves the screen unbuilt, and isQuestionLoaded stays false so a
            // later emission can still build it.
            val question = it.data as DAQuestion?

            if (question != null) {
              parseRules(question)
              setupPlayer(question)
              viewModel.isAnswered = true
            }
          }

          is Result.Loading -> {
          }

          is Result.Failure -> {
            it.throwable.printStackTrace()
          }
        }
      }
    }
  }

  fun setupPlayer(question: DAQuestion) {
    isQuestionLoaded = true
    // While audio is ready the repeat button and cards are hidden; at the end they return and the
    // listener removes itself, so only the first playback to end toggles them.
    playerListener = object : Player.Listener {

      override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
          Player.STATE_READY -> {
            setVisible(requireBinding().repeatIb, false)
            setVisible(requireBinding().viewPager, false)
          }
          Player.STATE_ENDED -> {
            setVisible(requireBinding().repeatIb, true)
            setVisible(requireBinding().viewPager, true)
            audioPlayer.removeListener(this)
          }
        }
        super.onPlayerStateChanged(playWhenReady, playbackState)
      }
    }

    // Each title is matched by its typeId against an EnumFile value's string form; unknown types
    // are skipped.
    for (title in question.titles.orEmpty()) {

      when (title.typeId) {
        EnumFile.AUDIO.toString() -> {
          val ib = requireBinding().repeatIb
          val player = audioPlayer
          // One listener add per AUDIO title; the button's click replays that title's stored file.
          player.addListener(playerListener!!)
          ib.setOnClickListener {
            playTitleAudio(getAppContext().getFileStreamPath(title.fileId.toString()), false)
          }
          // The repeat button shows only when the audio title names a non-blank file.
          setVisible(ib, !title.fileId.isNullOrBlank())
        }

        EnumFile.TEXT.toString() -> {
          val tv = requireBinding().textTv
          setVisible(tv, !title.description.isNullOrEmpty())
          tv.text = title.description?.fromHtmlCompat()
        }

        EnumFile.IMAGE.toString() -> {
          when (title.position) {
            1 -> {
              title.fileId?.let {
                requireBinding().firstIv.loadImage(getAppContext().getFileStreamPath(it))
                setVisible(requireBinding().firstIv, true)
              }

              if (!title.description.isNullOrEmpty()) {
                // Descriptions containing "_" never reach the text view; one-character ones are
                // written but kept hidden. Example: "A" stays hidden, "AB" shows.
                if (!title.description!!.contains("_")) {
                  requireBinding().firstTv.text = title.description.toString()
                  setVisible(requireBinding().firstTv, title.description!!.length > 1)
                }
              }

              // The target is shown when its image or its text is visible, otherwise hidden. The
              // same steps repeat for targets two to four.
              setVisible(
                requireBinding().firstTarget,
                requireBinding().firstIv.isVisibleFlag() || requireBinding().firstTv.isVisibleFlag()
              )
            }

            2 -> {
              title.fileId?.let {
                requireBinding().secondIv.loadImage(getAppContext().getFileStreamPath(it))
                setVisible(requireBinding().secondIv, true)
              }

              if (!title.description.isNullOrEmpty()) {
                if (!title.description!!.contains("_")) {
                  requireBinding().secondTv.text = title.description.toString()
                  setVisible(requireBinding().secondTv, title.description!!.length > 1)
                }
              }

              setVisible(
                requireBinding().secondTarget,
                requireBinding().secondIv.isVisibleFlag() || requireBinding().secondTv.isVisibleFlag()
              )
            }

            3 -> {
              title.fileId?.let {
                requireBinding().thirdIv.loadImage(getAppContext().getFileStreamPath(it))
                setVisible(requireBinding().thirdIv, true)
              }

              if (!title.description.isNullOrEmpty()) {
                if (!title.description!!.contains("_")) {
                  requireBinding().thirdTv.text = title.description.toString()
                  setVisible(requireBinding().thirdTv, title.description!!.length > 1)
                }
              }

              setVisible(
                requireBinding().thirdTarget,
                requireBinding().thirdIv.isVisibleFlag() || requireBinding().thirdTv.isVisibleFlag()
              )
            }

            4 -> {
              title.fileId?.let {
                requireBinding().fourthIv.loadImage(getAppContext().getFileStreamPath(it))
                setVisible(requireBinding().fourthIv, true)
              }

              if (!title.description.isNullOrEmpty()) {
                if (!title.description!!.contains("_")) {
                  requireBinding().fourthTv.text = title.description.toString()
                  setVisible(requireBinding().fourthTv, title.description!!.length > 1)
                }
              }

              setVisible(
                requireBinding().fourthTarget,
                requireBinding().fourthIv.isVisibleFlag() || requireBinding().fourthTv.isVisibleFlag()
              )
            }
          }
        }
      }
    }

    // This check compares typeId against EnumFile.AUDIO.code, unlike the loop above.
    val audio = question.titles.orEmpty().firstOrNull { t -> t.typeId == EnumFile.AUDIO.code }

    if (audio == null) {
      // Without an audio title the cards are shown at once instead of after playback.
      setVisible(requireBinding().viewPager, true)
    }

    // A fontSize value that is not a number throws NumberFormatException here.
    fontSize = rules["fontSize"]?.toFloat() ?: -1f
    // True only when the key is present and its value reads as "true", in any letter case.
    val showOptionsText = rules.containsKey("showOptionsText") &&
      rules["showOptionsText"]?.toBoolean() ?: false

    // options!! throws when the question has no option list; the order is reshuffled on each load.
    cardItems = question.options!!.shuffled().map { o ->
        StackViewModel(
          o.id,
          o.imageId,
          o.description,
          o.isCorrect,
          o.soundId,
          showOptionsText
        )
      } as ArrayList<StackViewModel>

    cardAdapter = StackAdapter(requireContext(), cardItems, this, fontSize)

    // Swiping is turned off, so cards leave the stack only by dragging. Two offscreen pages on
    // each side stay built for the page transformer.
    requireBinding().viewPager.apply {
      overScrollMode = View.OVER_SCROLL_NEVER
      adapter = cardAdapter
      setPageTransformer(cardAdapter)
      offscreenPageLimit = 2
      isUserInputEnabled = false
    }

    // With autoplay and the repeat button visible, the audio is replayed. The return skips the
    // showing and listener removal below.
    if (isAutoplay) {
      if (requireBinding().repeatIb.visibility == View.VISIBLE) {
        requireBinding().repeatIb.callOnClick()
        return
      }
    }

    // Reached when autoplay is off or the repeat button is hidden: the cards are shown without
    // waiting for audio.
    setVisible(requireBinding().repeatIb, true)
    setVisible(requireBinding().viewPager, true)

    // With the listener gone, playback started later will not hide the cards again.
    playerListener?.let { audioPlayer.removeListener(it) }

    // Music is turned off only on this path, not after the autoplay return above.
    quizActivity.setMusicEnabled(false)
  }

  override fun onAudioReady(audioFile: File?) {
    // Audio files reported ready are played through the shared playAudio.
    playAudio(audioFile)
  }
}
