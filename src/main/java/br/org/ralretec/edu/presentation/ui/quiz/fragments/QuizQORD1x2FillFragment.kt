package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.question.QuestionOptionAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionOption
import br.org.ralretec.edu.data.model.QuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import app.ui.binding.RecyclerScreenBinding2
import app.analytics.playUri
import app.util.setVisible
import app.util.vibrate
import java.util.Locale

internal class QuizQORD1x2FillFragment : QuizAbstractFragment<RecyclerScreenBinding2>(),
    QuestionOptionAdapter.Listener {

    //setup

    private var binding: RecyclerScreenBinding2? = null

    override fun getBinding(): RecyclerScreenBinding2? = binding

    override fun setBinding(b: RecyclerScreenBinding2?) {
        binding = b
    }


    //adapter

    override fun onOptionChosen(option: QuestionOption) {
        val uri = when {
            option.sound != null -> {
                val name = option.sound!!.name.lowercase(Locale.getDefault())
                "file:///android_asset/sound/${name}".toUri()
            }
            else -> "file:///android_asset/sound/feedback_button_alternative.wav".toUri()
        }

        if (uri != Uri.EMPTY) player?.playUri(requireContext(), uri, true)
    }


    //screen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBinding(RecyclerScreenBinding2.inflate(layoutInflater, container, false))

        return requireBinding().root
    }

    override fun onQuestionSelected(question: Question) {
        requireBinding().thirdText.text = ""
        // The blank starts empty with a fixed weight of 3, whatever the answer's length.
        requireBinding().thirdText.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalWeight = 3f
        }

        setSelectedOption(null)
        val questionTitle =
            question.questionTitles.filter { it.type?.code == EnumFile.TEXT.code || it.type?.code == EnumFile.AUDIO.code}
        questionTitle.forEach {
            when(it.type?.code) {
                EnumFile.TEXT.code -> {
                    // description is "title/first_second"
                    val description = it.description
                    // Example: "Casa/ca_sa" gives title "Casa", first "ca" and second "sa", each
                    // with weight 2. Text without "/" or "_" throws IndexOutOfBoundsException, and
                    // parts after the second are ignored.
                    requireBinding().titleText.text = description.split("/")[0]
                    val text = description.split("/")[1]
                    val firstWord = text.split("_")[0]
                    val secondWord = text.split("_")[1]

                    // Weights follow word length, so each box's width relative to the others
                    // matches its word's length.
                    requireBinding().firstText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        horizontalWeight = firstWord.length.toFloat()
                    }
                    requireBinding().firstText.text = firstWord

                    requireBinding().secondText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        horizontalWeight = secondWord.length.toFloat()
                    }
                    requireBinding().secondText.text = secondWord
                }
                EnumFile.AUDIO.code -> {
                    requireBinding().closeButton.apply {
                        setVisible(true)
                        // Here the ignored parameter is the view, and it is the audio title from
                        // forEach. callOnClick plays the audio as soon as the question opens.
                        setOnClickListener { _ -> playAudio(it) }
                        callOnClick()
                    }
                }
            }
        }

        requireBinding().recyclerView.apply {
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 2)
            adapter = QuestionOptionAdapter(question.questionOptions, this@QuizQORD1x2FillFragment)
        }
    }

    override fun onFinished() {
        requireBinding().actionButton.setOnClickListener { onConfirmClick(it) }
    }

    //answer

    private fun playAudio(audio: QuestionTitle) {
        val soundName = audio.file?.name?.lowercase(Locale.getDefault())
        val uri = "file:///android_asset/sound/${soundName}".toUri()
        val listener = object : Player.Listener {
            override fun onPlayerStateChanged(play: Boolean, state: Int) {
                when (state) {
                    Player.STATE_ENDED -> {
                        requireBinding().wv.setVisible(false)
                        requireBinding().actionButton.isEnabled = getSelectedOption() != null
                        // The listener removes itself when playback ends, so each replay leaves
                        // exactly one listener attached.
                        player?.removeListener(this)
                    }
                    Player.STATE_READY -> {
                        // READY with play false means loaded but not playing, so the controls are
                        // left alone.
                        if (play) {
                            requireBinding().wv.setVisible(true)
                            requireBinding().actionButton.isEnabled = false
                        }
                    }
                    else -> Unit
                }
            }
        }
        player?.addListener(listener)
        player?.playUri(requireContext(), uri, false)
    }

    private fun onConfirmClick(view: View) {
        // Disabled first so a second tap cannot run setupPlayer again.
        view.isEnabled = false
        requireBinding().wv.setVisible(true)
        setupPlayer()
    }

    override fun onOptionCleared(option: QuestionOption) {
        // Single selection: a new choice replaces the previous one, and its description fills the
        // blank.
        setSelectedOption(option)
        requireBinding().actionButton.isEnabled = true
        requireBinding().thirdText.text = option.description
        requireContext().vibrate()
        onOptionChosen(option)
    }
}
