/*
 * Shows a fill-in-the-blank question: the text title is laid out word by word in a flex container,
 * where each underscore run becomes an empty blank, and the options appear shuffled in a grid. The
 * user drags an option onto a blank to fill it, or onto the grid to fill the first empty blank,
 * and taps a blank to clear it. Every change goes through updateCompletion, which enables
 * answering once all blanks hold text and compares them by position with the expected answers. The
 * question arrives once from viewModel.questionFlow, and parseRules runs just before showQuestion,
 * which reads rules.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import callavel.quiz.adapters.QuizOptionAdapter
import android.os.Bundle
import android.util.TypedValue
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.flexbox.FlexboxLayout
import app.ui.binding.DetailPageBinding
import app.analytics.dpToPx
import app.util.dpToPx
import app.analytics.fromHtmlCompat
import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import kotlin.math.ceil
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result
import android.view.View.generateViewId as newViewId

class Model11Fragment : BaseQuizFragment<DetailPageBinding>() {

    override var binding: DetailPageBinding? = null

    /**
     * Set on the first showQuestion call; later Success emissions are then skipped, so blanks are
     * not built and appended to blankViews twice.
     */
    private var questionSet = false
    private var adapter: QuizOptionAdapter? = null
    /**
     * Holds blanks in the order they appear in the text, so index i is checked against answers[i].
     */
    private val blankViews = ArrayList<AppCompatTextView>()
    /**
     * buildBlanks sets this before showQuestion passes it to the adapter, so option tiles match
     * the blank shape.
     */
    private var ratio = "1:1"
    private var answers: List<String> = emptyList()

    override fun refreshAnswer() {
        // A blank with no matching entry in answers is compared with an empty string; for example,
        // answers ["cat", " dog"] match blanks "cat" and "dog" because each expected answer is
        // trimmed.
        val result = blankViews
            .mapIndexed { index, tv -> (answers.getOrNull(index) ?: "").trim() == tv.text }
            .all { it }
        viewModel.isAnswered = result
    }

    private fun updateCompletion() {
        // With no blanks, all returns true, so answering is enabled at once.
        val filled = blankViews.all { it.text.isNotEmpty() }
        if (filled) {
            refreshAnswer()
        } else {
            viewModel.isAnswered = false
        }
        // The answer button follows only whether every blank is filled, not whether the answers
        // are correct.
        quizActivity.setAnswerEnabled(filled)
    }

    // Lays out the sentence word by word, turning every run of underscores into a drop target.
    private fun buildBlanks(text: String, container: ViewGroup) {
        // The width depends on the longest underscore run anywhere in the text and applies to
        // every blank: "The _ sat on ___" gives 90dp blanks and ratio "2.5:1".
        var blankWidth = dpToPx(40)
        if (text.contains("__")) {
            blankWidth = dpToPx(60)
            ratio = "1.5:1"
        }
        if (text.contains("___")){
            blankWidth = dpToPx(90)
            ratio = "2.5:1"
        }

        val fontSize = rules["fontSize"]?.toFloat() ?: 14f
        // Runs of underscores collapse to a single "_". The split is on the literal two characters
        // backslash and n, not a newline, and every line after the first starts on a new flex row.
        text.replace(Regex("_+"), "_").split("\\n").forEachIndexed { index, line ->
            var first = index != 0
            line.trim().split(" ").forEachIndexed { _, word ->
                if (word == "_"){
                    val tv = AppCompatTextView(requireContext()).apply {
                        id = newViewId()
                        setBackgroundResource(R.drawable.bg_quiz_fill_black)
                        gravity = Gravity.CENTER
                        dpToPx(4).let { setPadding(it, it, it, it) }
                        maxLines = 1
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                        minWidth = blankWidth
                    }
                    container.addView(tv)
                    // Fixed 40dp-high Flexbox params replace whatever params addView assigned, so
                    // isWrapBefore can start a new row.
                    FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(40)).run {
                        isWrapBefore = first
                        tv.layoutParams = this
                    }
                    blankViews.add(tv)
                    tv.setOnDragListener(TitleDragListener())
                    first = false
                } else {
                    val tv = AppCompatTextView(requireContext()).apply {
                        id = newViewId()
                        this.text = word.fromHtmlCompat()
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                        gravity = Gravity.CENTER
                    }
                    container.addView(tv)
                    (tv.layoutParams as? FlexboxLayout.LayoutParams)?.run {
                        isWrapBefore = first
                        tv.layoutParams = this
                        first = false
                    }
                }
            }
        }
    }

    fun showQuestion(question: DAQuestion) {
        questionSet = true
        val autoplay = rules["autoplayAux"]?.toBoolean() ?: true

        // The first audio title drives closeIcon and the second drives imageAudioIb; any further
        // audio titles are ignored.
        question.titles?.let { titles ->
            val audios = titles.filter { it.typeId == EnumFile.AUDIO.code }
            audios.getOrNull(0)?.let { audio ->
                requireBinding().closeIcon.run {
                    setOnClickListener { onTitleAudioClick(audio, autoplay, it) }
                    setVisible(audio.fileId.isNullOrEmpty().not())
                }
            }
            audios.getOrNull(1)?.let { audio ->
                requireBinding().imageAudioIb.run {
                    setOnClickListener { onImageAudioClick(audio, it) }
                    setVisible(audio.fileId.isNullOrEmpty().not())
                }
            }
        }

        question.titles?.forEach { title ->
            if (title.typeId == EnumFile.IMAGE.code) {
                if (!title.fileId.isNullOrEmpty()) {
                    requireBinding().titleImage.loadImage(
                        getAppContext().getFileStreamPath(title.fileId.toString())
                    )
                    requireBinding().titleImage.setVisible(true)
                }
            } else if (title.typeId == EnumFile.TEXT.code) {
                val desc = title.description
                // Even a single underscore sends the text to the blank layout instead of
                // titleText.
                if (desc?.contains("_") == true) {
                    buildBlanks(title.description!!, requireBinding().fillingLayout)
                } else {
                    requireBinding().titleText.run {
                        text = title.description?.fromHtmlCompat()
                        setVisible(true)
                    }
                }
            }
        }

        // Quotes are stripped and values split on commas, so "\"cat\", \"dog\"" gives ["cat", "
        // dog"].
        rules["answers"]?.let { a ->
            answers = a.replace("\"", "").split(",")
        }

        val nRows = rules["nRows"]?.toInt() ?: 2
        // Columns are rounded up so every option fits: 5 options in 2 rows give 3 columns.
        val nColumns = ceil(question.options!!.size.toFloat() / nRows).toInt()
        adapter = QuizOptionAdapter(
            question.options!!.shuffled(),
            this,
            nRows,
            ratio
        )
        requireBinding().itemsList.run {
            layoutManager = GridLayoutManager(requireContext(), nColumns)
            adapter = this@Model11Fragment.adapter
            // Keeps the grid's aspect ratio at columns:rows
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                lp.dimensionRatio = "$nColumns,$nRows"
                layoutParams = lp
            }
            // A drop on the grid fills the first empty blank; if all blanks are filled the drop
            // changes nothing but completion is still re-evaluated.
            setOnDragListener(BlankDragListener())
        }

        // Click listeners are attached after buildBlanks has filled blankViews; tapping a blank
        // empties it.
        blankViews.forEach { tv ->
            tv.setOnClickListener { clearBlank(tv, it) }
        }

        // When autoplay is on, the first audio plays, and its callback can chain into the second
        // audio; otherwise music is turned off.
        if (isAutoplay) {
            requireBinding().closeIcon.callOnClick()
        } else if (requireBinding().imageAudioIb.isVisible && autoplay) {
            requireBinding().imageAudioIb.callOnClick()
        } else {
            quizActivity.setMusicEnabled(false)
        }
    }

    private fun onTitleAudioClick(title: DAQuestionTitle, enable: Boolean, view: View) {
        // The callback given to playTitleAudio plays the image audio when the autoplay rule
        // allows, then re-checks completion.
        playTitleAudio(getAppContext().getFileStreamPath(title.fileId.toString())) {
            if (enable) requireBinding().imageAudioIb.callOnClick()
            updateCompletion()
        }
    }

    private fun onImageAudioClick(title: DAQuestionTitle, view: View) {
        playTitleAudio(getAppContext().getFileStreamPath(title.fileId.toString())) {
            // Completion is re-checked only when no blank is empty or whitespace.
            if (blankViews.count { it.text.isNullOrBlank() } == 0){
                updateCompletion()
            }
        }
    }

    private inner class BlankDragListener : View.OnDragListener {
        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            // Returning true for ACTION_DRAG_STARTED is what lets this view keep receiving the
            // later events of the same drag.
            when (event?.action) {
                DragEvent.ACTION_DRAG_STARTED -> {}
                DragEvent.ACTION_DRAG_ENTERED -> {}
                DragEvent.ACTION_DRAG_LOCATION -> {}
                DragEvent.ACTION_DROP -> {
                    // Clears the highlighted option before the dropped text is used.
                    adapter?.setPressedView(null)
                    // Only the first clip item is read; its text becomes the blank's content.
                    val title = event.clipData.getItemAt(0).text.toString()
                    blankViews.filter { it.text.isEmpty() }.firstOrNull()?.text = title
                    updateCompletion()
                }
                // ACTION_DRAG_ENDED also arrives when the drop lands elsewhere, so the pressed
                // state is reset in every case.
                DragEvent.ACTION_DRAG_ENDED -> adapter?.setPressedView(null)
                else -> return false
            }
            return true
        }
    }

    private inner class TitleDragListener : View.OnDragListener {
        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            when (event?.action) {
                DragEvent.ACTION_DRAG_STARTED -> {}
                DragEvent.ACTION_DRAG_ENTERED -> {}
                DragEvent.ACTION_DRAG_LOCATION -> {}
                // A drop on a blank overwrites any text it already holds, so options can be
                // swapped without clearing first.
                DragEvent.ACTION_DROP -> {
                    adapter?.setPressedView(null)
                    val title = event.clipData.getItemAt(0).text.toString()
                    (v as? AppCompatTextView)?.text = title
                    updateCompletion()
                }
                DragEvent.ACTION_DRAG_ENDED -> adapter?.setPressedView(null)
                else -> return false
            }
            return true
        }
    }

    private fun clearBlank(tv: AppCompatTextView, view: View) {
        // An empty blank makes updateCompletion mark the question unanswered and disable the
        // answer button.
        tv.text = ""
        updateCompletion()
    }

    fun setupViewModels() {
        launchOnViewLifecycle {
            // collectLatest cancels work for an older emission when a newer one arrives; Loading
            // and null emissions leave the screen unchanged.
            viewModel.questionFlow.collectLatest { result ->
                when (result) {
                    null -> Unit
                    is Result.Success -> {
                        if (!questionSet) {
                            result.data?.let {
                                parseRules(it)
                                showQuestion(it)
                            }
                        }
                    }
                    is Result.Loading -> {}
                    is Result.Failure -> {
                        // A failed load is only logged, so the screen stays empty.
                        result.throwable.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailPageBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Music is turned off before the question loads; showQuestion may start audio afterwards.
        quizActivity.setMusicEnabled(false)
        setupViewModels()
    }
}
