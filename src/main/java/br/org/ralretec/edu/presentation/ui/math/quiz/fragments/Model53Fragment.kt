/*
 * Binds a drag-and-drop math question once the view model delivers it. Audio and text titles fill
 * the header, image titles fill a grid, and options fill a swipeable pager. DragListener moves a
 * dropped view into the target FlexboxLayout and sizes it to a columns-by-columns cell.
 * bindQuestion sets columns before any drop reads it.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import adapters.MathImageAdapter
import app.math.ui.MathOptionPagerAdapter
import android.net.Uri
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.audio.AudioHelper
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathOption
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.flexbox.FlexboxLayout
import resource.Resource
import app.resid.ViewIds
import app.uri.toFile
import app.analytics.dpToPx
import app.util.fromHtml
import app.util.setVisible
import app.util.loadImage
import app.util.getAppContext
import java.io.File

class Model53Fragment : BaseMathQuizFragment(), MathOptionPagerAdapter.SoundFileListener {
    /**
     * Copy of the question's options. The pager is built from it, and the drop handler reshuffles
     * it when a card leaves the pager.
     */
    var options: ArrayList<MathOption>? = null

    /**
     * The observer is removed after the first non-null success, so the question is bound once per
     * view.
     */
    override fun setupQuizView() {
        questionViewModel.questionState.observe(viewLifecycleOwner) {
            onQuestionResult(it)
        }
    }

    /**
     * Receives an option card's sound from the pager adapter and plays it through openFile.
     */
    override fun onFileReady(file: File) {
        openFile(file)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_model53, container, false)

    /**
     * Rebuilds the pager on each call. Shuffling reorders this list in place, so later rebuilds
     * start from the new order.
     */
    fun ArrayList<MathOption>.showOptions(shuffle: Boolean = false) {
        if (shuffle) {
            this.shuffle()
            if (isEmpty()) {
            }
        }

        view?.findViewById<ViewPager>(ViewIds.options_pager)?.run {
            adapter = null
            // Any value other than "true", ignoring case, hides card text; only a missing key
            // shows it.
            val pagerAdapter = MathOptionPagerAdapter(
                requireContext(),
                this@showOptions,
                this@Model53Fragment,
                showText = params["showTextOnCard"]?.toBoolean() ?: true
            )
            adapter = pagerAdapter
            // The adapter is also the page transformer, with reversed drawing order.
            setPageTransformer(true, pagerAdapter)
            offscreenPageLimit = 2
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * Titles are dispatched by type. The repeat button is shown only when the audio title has a
     * non-blank file id.
     */
    fun bindQuestion(question: MathQuestion) {
        question.titles.forEach {
            when {
                it.type == EnumFile.AUDIO.code -> {
                    view?.findViewById<AppCompatImageButton>(ViewIds.repeat_ib)!!.run {
                        setOnClickListener { _ ->
                            onClick(
                                it
                            )
                        }
                        
                            this.setVisible(!it.fileId.isNullOrBlank()
                        )
                    }
                }
                it.type == EnumFile.TEXT.code -> {
                    if (!it.description.isNullOrBlank()) {
                        view?.findViewById<AppCompatTextView>(ViewIds.title_text)!!.run {
                            text = it.description.toString().fromHtml()
                            this.setVisible(true)
                        }
                    }
                }
            }
        }


        val imagesForHorizontalList =
            question.titles.filter { it.type == EnumFile.IMAGE.code }
        // Four or more images give two columns, otherwise three. This value sizes drop cells and
        // capacity, not the grid, so with 4 images a target holds 2*2 = 4 items.
        columns = if (imagesForHorizontalList.size > 3) {
            2
        } else {
            3
        }
        val imageAdapter = MathImageAdapter(question.titles.filter { it.type == EnumFile.IMAGE.code }, DragListener())
        view?.findViewById<RecyclerView>(ViewIds.images_recycler)!!.apply {
            layoutManager =
                GridLayoutManager(requireContext(), (question.titles.filter { it.type == EnumFile.IMAGE.code }).size)
            adapter = imageAdapter
        }

        // the fallback lambda is only created, never invoked
        question.options?.let {
            this.options = ArrayList(it.toList())
            this.options?.showOptions()
        } ?: {
            throw NullPointerException("Question options is null, id = ${question.id}")
        }



        // With autoplay, the audio starts by simulating a click on the visible repeat button;
        // otherwise the quiz buttons are disabled.
        if (autoplay && view?.findViewById<View>(ViewIds.repeat_ib)?.visibility == View.VISIBLE) {
            view?.findViewById<AppCompatImageButton>(ViewIds.repeat_ib)?.callOnClick()
        } else {
            quizActivity.setButtonsEnabled(false)
        }
    }

    private var columns = 3

    inner class DragListener : View.OnDragListener {
        override fun onDrag(v: View?, e: DragEvent?): Boolean {
            when (e?.action) {
                DragEvent.ACTION_DRAG_STARTED -> {

                }

                // Enter shows the hover background, while exit and drag end restore it, so no view
                // stays highlighted after the drag.
                DragEvent.ACTION_DRAG_ENTERED -> {
                    context?.let { mContext ->
                        v?.background = mContext.getDrawable(R.drawable.bg_model22_hover)
                        v?.invalidate()
                    }
                }

                DragEvent.ACTION_DRAG_EXITED -> {
                    context?.let { mContext ->
                        v?.background = mContext.getDrawable(R.drawable.bg_model22)
                        v?.invalidate()
                    }
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    context?.let { mContext ->
                        v?.background = mContext.getDrawable(R.drawable.bg_model22)
                        v?.invalidate()
                    }
                }

                DragEvent.ACTION_DROP -> {
                    // The feedback sound plays on every drop, even when the move is refused.
                    Uri.parse("file:///android_asset/sound/feedback_drag_end.mp3").toFile().apply {

                        openFile(file = this)
                    }
                    val clickedPosition = e?.localState as? View
                    val fromContainer = (clickedPosition?.parent as? ViewGroup)

                    (v as? FlexboxLayout).let { toContainer ->
                        if (fromContainer != toContainer && clickedPosition != null) {
                            // each container holds at most columns * columns items
                            if (toContainer?.childCount!! < columns * columns) {
                                // The view must leave its old parent before addView, because a
                                // view can have only one parent.
                                fromContainer?.removeView(clickedPosition)
                                toContainer?.let {

                                    // Each cell is an equal share of the target less 4 dp: a 600
                                    // px tall target with 3 columns gives 200 px minus 4 dp.
                                    val flexboxItemHeight = it.measuredHeight / columns - 4.dpToPx()
                                    val flexboxItemWidth = it.measuredWidth / columns - 4.dpToPx()
                                    clickedPosition.layoutParams.width = flexboxItemWidth
                                    clickedPosition.layoutParams.height = flexboxItemHeight

                                    val padding = 0.dpToPx()
                                    clickedPosition.setPadding(padding, padding, padding, padding)
                                    (clickedPosition as? CardView)?.let { cardView ->
                                        cardView.cardElevation = 1.dpToPx().toFloat()
                                        // The radius halves on each such drop, so a card moved
                                        // twice keeps a quarter of its radius.
                                        cardView.radius = cardView.radius / 2
                                    }

                                    it.addView(clickedPosition)
                                    clickedPosition.invalidate()
                                }
                                (if (fromContainer == view?.findViewById<View?>(ViewIds.options_pager)) true else false).let {
                                    if (it) options!!.showOptions(shuffle = true)
                                }
                            }
                        }

                    }
                }
            }
            // Returning true, also for ACTION_DRAG_STARTED, keeps this view receiving the drag's
            // later events.
            return true
        }
    }

    private fun onClick(title: MathTitle) {
        AudioHelper.AudioPlayer.play(this, getAppContext().getFileStreamPath(title.fileId))
    }

    /**
     * Loading is ignored and failures are only printed. A success with null data leaves the
     * observer attached for a later state.
     */
    private fun onQuestionResult(questionState: Resource<MathQuestion?>) {
        when (questionState) {
            is Resource.Success -> {
                questionState.data?.let {
                    bindQuestion(it)
                    questionViewModel.questionState.removeObservers(viewLifecycleOwner)
                }
            }
            is Resource.Loading -> {
            }
            is Resource.Failure -> {
                questionState.exception.printStackTrace()
            }
        }
    }



}
