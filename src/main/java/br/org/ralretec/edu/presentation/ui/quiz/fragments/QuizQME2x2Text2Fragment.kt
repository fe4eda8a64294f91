package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.analytics.ViewAnimator
import app.analytics.fromHtmlCompat
import app.util.getDrawableByName
import app.analytics.isVisibleFlag
import app.analytics.loadImage
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import app.question.QuestionOptionAdapter
import app.ui.binding.ListScreenBinding
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.QuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Locale

/**
 * Options are laid out one per row, and playing the title audio holds the save button disabled
 * until the clip ends.
 */
class QuizQME2x2Text2Fragment : QuizAbstractFragment<ListScreenBinding>(),
    QuestionOptionAdapter.Listener {

    override var binding: ListScreenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    private fun playTitleSound(title: QuestionTitle) {
        title.file?.let { file ->
            val fileUri = Uri.parse("file:///android_asset/sound/${file.name.lowercase(Locale.getDefault())}")
            // A new listener is added on every replay, so it removes itself at STATE_ENDED.
            // Otherwise listeners would pile up and keep reacting when option sounds end.
            val listener = object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                    when (state) {
                        Player.STATE_READY -> {
                            // The UI is only locked when playback actually starts, not merely when
                            // the player is ready.
                            if (playWhenReady) {
                                requireBinding().run {
                                    wv.setVisible(true)
                                    saveButton.isEnabled = false
                                    floatingActionButton.run {
                                        if (isVisibleFlag()) ViewAnimator.fadeOut(this)
                                    }
                                }
                            }
                        }

                        Player.STATE_ENDED -> {
                            val playerListener = this
                            requireBinding().run {
                                wv.setVisible(false)
                                // Save comes back only if an option was already picked while the
                                // title was playing.
                                saveButton.isEnabled = selectedOption != null
                                player?.removeListener(playerListener)
                                scrollView.run {
                                    val contentView = getChildAt(childCount - 1)
                                    // This is the content still hidden below the viewport. For
                                    // example, a bottom of 1500 with a height of 1000 and scrollY
                                    // of 200 leaves 300, so the button is shown.
                                    val diff = (contentView.bottom - (height + scrollY))
                                    if (diff > 0) floatingActionButton.run {
                                        if (!isVisibleFlag()) ViewAnimator.fadeIn(this)
                                    }
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
            player?.addListener(listener)
            player?.playUri(requireContext(), fileUri, false)
        }
    }

    /**
     * This selects the option rather than clearing it. It enables save, vibrates, then plays the
     * option's sound.
     */
    override fun onOptionCleared(option: QuestionOption) {
        selectedOption = option
        requireBinding().saveButton.isEnabled = true
        requireContext().vibrate()
        onOptionChosen(option)
    }

    override fun onOptionChosen(option: QuestionOption) {
        // Options without their own sound fall back to the shared feedback clip.
        val fileUri = if (option.sound != null) {
            Uri.parse("file:///android_asset/sound/${option.sound!!.name.lowercase(Locale.getDefault())}")
        } else {
            Uri.parse("file:///android_asset/sound/feedback_button_alternative.wav")
        }
        if (fileUri != Uri.EMPTY) {
            // Stopping first cuts off any clip still playing, so sounds never overlap.
            player?.stop()
            player?.playUri(requireContext(), fileUri, true)
        }
    }

    override fun onQuestionSelected(question: Question) {
        question.questionTitles.forEach { title ->
            when (title.type?.code) {
                EnumFile.TEXT.code -> {
                    // Order 0 and 1 become visible. Order 3 only sets text on titleText, and any
                    // other order is ignored.
                    when (title.order) {
                        0 -> requireBinding().txt.run {
                            text = title.description.fromHtmlCompat()
                            setVisible(true)
                        }

                        1 -> requireBinding().qTv.run {
                            text = title.description.fromHtmlCompat()
                            setVisible(true)
                        }

                        3 -> requireBinding().titleText.run {
                            text = title.description.fromHtmlCompat()
                        }
                    }
                }

                EnumFile.AUDIO.code -> {
                    requireBinding().backButton.run {
                        // The listener must be set before callOnClick below, so that the title
                        // sound plays once on load.
                        setOnClickListener {
                            playTitleSound(title)
                        }
                        // Invisible in intro screen
                        if (title.description != "intro") {
                            isEnabled = true
                            setVisible(true)
                        }
                        callOnClick()
                    }
                }

                EnumFile.IMAGE.code -> {
                    title.file?.let { file ->
                        context?.let {
                            requireBinding().titleImage.run {
                                loadImage(it.getDrawableByName(file.name))
                                setVisible(true)
                            }
                        }
                    }
                }
            }
        }

        QuestionOptionAdapter(
            question.questionOptions.shuffled(),
            this@QuizQME2x2Text2Fragment,
            2,
            100
        ).apply {
            requireBinding().recyclerView.run {
                // A span of 1 gives a single column.
                layoutManager = GridLayoutManager(requireContext(), 1)
                adapter = this@apply
            }
        }
    }

    override fun onFinished() {
        requireBinding().run {
            saveButton.setOnClickListener {
                // Save is disabled and wv shown before setupPlayer, so repeated taps cannot start
                // it twice.
                it.isEnabled = false
                wv.setVisible(true)
                setupPlayer()
            }
            floatingActionButton.setOnClickListener {
                scrollView.T(0, scrollView.height - 100)
            }
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, _, _, _ ->
                view.run {
                    val contentView = getChildAt(childCount - 1)
                    val diff = (contentView.bottom - (height + scrollY))
                    // The button hides at the bottom of the content and fades in whenever more
                    // content lies below.
                    if (diff <= 0) floatingActionButton.run {
                        ViewAnimator.fadeOut(this)
                    }
                    else floatingActionButton.run {
                        if (!isVisibleFlag()) ViewAnimator.fadeIn(this)
                    }
                }
            })
        }
    }
}
