/*
 * Runs a word-ordering question. Each option's text becomes a tappable tile in chipsLayout, and
 * tapping a tile moves it into tagsLayout, leaving a non-clickable green placeholder in its
 * original slot; tapping a placed tile sends it back into that slot. The question is taken once
 * from viewModel.questionFlow, parseRules runs, and then bindQuestion builds the titles and tiles
 * and records each tile's option and original index in two maps. After every move, refreshAnswer
 * enables the answer button once every tile is placed, and marks the answer correct only if the
 * placed order matches each option's position.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.dpToPx
import app.util.dpToPx
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import app.presentation.viewmodel.Result
import app.ui.binding.FlexScrollBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale

class Model20Fragment : BaseQuizFragment<FlexScrollBinding>() {

    override var binding: FlexScrollBinding? = null

    private val words = listOf("comeu","o","menino","milho","o","Brasil","é","muito","grande")
    private var loaded = false

    /**
     * Maps each option tile to its option. Its size is the number of tiles the player must place,
     * and placeholders never enter it.
     */
    private val optionByView = mutableMapOf<View, DAQuestionOption>()

    /**
     * Moves the tapped tile between the two layouts. Only option tiles get this listener, so the
     * tapped view is a key of both maps.
     */
    private val clickListener = View.OnClickListener { view ->

        val index = optionIndexByView[view]
        val parent = view.parent

        // A tile inside tagsLayout goes back to chipsLayout. Any other tile goes to tagsLayout and
        // first plays its option sound, if it has one.
        val target = if (parent == requireBinding().tagsLayout)
            requireBinding().chipsLayout
        else {
            // toca audio
            val option = optionByView[view]
            option?.soundId?.let { playAudio(getAppContext().getFileStreamPath(it)) }
            requireBinding().tagsLayout
        }

        //src
        (parent as? ViewGroup)?.let { source ->
            if (parent == requireBinding().chipsLayout) {
                val chip = view as TextView
                val placeholder = createOptionView(chip.text.toString(), true)
                requireBinding().chipsLayout.addView(placeholder, index!!)
            }
            // The tile must leave its parent before the addView below, because Android throws when
            // a view that still has a parent is added elsewhere.
            source.removeView(view)
        }

        //dst
        if (target == requireBinding().chipsLayout) {
            requireBinding().chipsLayout.removeViewAt(index!!)
            target.addView(view, index)
        }
        else target.addView(view)

        // Completeness and order are re-checked after every move.
        refreshAnswer()
    }

    private val optionIndexByView = mutableMapOf<View, Int>()
    /**
     * Each check starts as unanswered with the button disabled. The button is enabled only when
     * tagsLayout holds as many children as there are option tiles, and isAnswered becomes true
     * only if the option at each child index i has position i. Example: three tiles with positions
     * 0,1,2 placed as 0,2,1 enable the button but leave isAnswered false.
     */
    override fun refreshAnswer() {
        viewModel.isAnswered = false
        quizActivity.setAnswerEnabled(false)
        val dst = requireBinding().tagsLayout
        if (dst.childCount == optionByView.size) {
            var ok = true
            for (i in 0 until dst.childCount) {
                ok = ok && (optionByView[dst.getChildAt(i)]?.position == i)
            }
            viewModel.isAnswered = ok
            quizActivity.setAnswerEnabled(true)
        }
    }

    /**
     * Builds a bold, padded 24sp tile. With inChips true it is a green placeholder with no click
     * listener; otherwise it is a black option tile with orange text, wired to clickListener.
     */
    private fun createOptionView(word: String, inChips: Boolean = false): TextView {
        return TextView(requireContext()).apply {
            this.text = word
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            setTypeface(null, Typeface.BOLD)
            val dp8 = dpToPx(8)
            setPadding(dp8, dp8, dp8, dp8)
            gravity = Gravity.CENTER
            if (inChips) {
                setBackgroundResource(R.drawable.button_green)
                setTextColor(Color.parseColor("#F4F4F4"))
            }
            else {
                setBackgroundResource(R.drawable.button_black)
                setTextColor(ContextCompat.getColor(context, R.color.orange))
                setOnClickListener(clickListener)
            }
        }
    }

    /**
     * Binds the titles by type, then adds one tile per option that has a description; options
     * without one are skipped. It must run only once per view, because each call adds another set
     * of tiles.
     */
    fun bindQuestion(question: DAQuestion) {

        // This is set first so that setupViewModels ignores later emissions of the question flow.
        loaded = true

        question.titles?.forEach { qt ->
            when (qt.typeId) {
                EnumFile.AUDIO.code -> {
                    requireBinding().closeButton.apply {
                        this.setVisible(true)
                        this.setOnClickListener { onAudioClicked(qt, it) }
                        // With autoplay, the button's own click plays the audio. Otherwise music
                        // is turned off and the answer state is evaluated at once.
                        if (isAutoplay) this.callOnClick()
                        else {
                            quizActivity.setMusicEnabled(false)
                            refreshAnswer()
                        }
                    }
                }

                EnumFile.TEXT.code -> {
                    requireBinding().label.apply {
                        this.setVisible(true)
                        this.text = qt.description?.fromHtmlCompat() ?: ""
                    }
                }

                EnumFile.IMAGE.code -> {
                    if (!qt.fileId.isNullOrEmpty()) {
                        qt.fileId?.let { fileId ->
                            requireBinding().iconView.apply {
                                this.setVisible(true)
                                // The imageFormat rule defaults to svg when it is missing. A png
                                // image loads directly by file id; any other format loads from the
                                // app's internal file with that name.
                                val imageFormat = rules["imageFormat"]?.lowercase(Locale.getDefault()) ?: "svg"
                                if (imageFormat == "png") loadImage(fileId)
                                else {
                                    val imgFile = getAppContext().getFileStreamPath(fileId)
                                    loadImage(imgFile)
                                }
                            }
                        }
                    }
                }

                else -> Unit
            }
        }

        question.options?.forEach { option ->
            option.description?.let { word ->
                val btn = createOptionView(word)
                requireBinding().chipsLayout.addView(btn)
                // This is recorded right after adding, so it is the tile's slot in build order;
                // placeholders later keep that slot reserved.
                optionIndexByView[btn] = requireBinding().chipsLayout.indexOfChild(btn)
                optionByView[btn] = option
            }
        }
    }

    /**
     * Plays the title audio from the app's internal file named after fileId.
     */
    private fun onAudioClicked(qt: DAQuestionTitle, view: View) {
        playTitleAudio(getAppContext().getFileStreamPath("${qt.fileId}"))
    }

    /**
     * Collects the question for the view's lifecycle. The loaded flag lets only the first
     * successful, non-null question be bound, and failures are only printed.
     */
    private fun setupViewModels() {
        launchOnViewLifecycle {
            this@Model20Fragment.viewModel.questionFlow.collectLatest { wrapper ->
                if ( wrapper is Result.Success ) {
                    if (loaded) return@collectLatest
                    val question = wrapper.data
                    if (question != null) {
                        this@Model20Fragment.parseRules(question)
                        this@Model20Fragment.bindQuestion(question)
                    }
                }
                else if (wrapper is Result.Failure ) {
                    wrapper.throwable.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FlexScrollBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only after the view is inflated, since binding goes through
        // requireBinding().
        setupViewModels()
    }
}
