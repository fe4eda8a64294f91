/*
 * Runs a drag-and-drop matching question in which option cards are dragged from a shuffled options
 * grid onto a single row of target slots. Once the view exists, setupQuizView waits for the loaded
 * question and calls bindQuestion once to fill the title area and build both grids. DragListener
 * moves card views between parents on each drop and then calls applyCurrentOption. That method
 * reads targetLayouts and the options adapter's layoutOptions map to decide whether every slot is
 * filled and whether each card sits on the slot matching its position.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import helper.ExtrasReader

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.math.ui.DragDropOptionAdapter
import app.audio.AudioHelper
import app.math.ui.MathTitleAdapter
import app.util.fromHtml
import app.util.getAppContext
import app.util.loadImage
import app.util.setVisible


import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathTitle
import br.org.ralretec.edu.domain.enums.EnumFile


import resource.Resource

import app.uri.toFile

class Model36Fragment : BaseMathQuizFragment() {

    /**
     * Target card layouts in slot order, handed to MathTitleAdapter and read back in
     * applyCurrentOption, where a slot's index is compared with the position of the option dropped
     * on it.
     */
    private val targetLayouts = ArrayList<ConstraintLayout>()
    private var targetsAdapter: MathTitleAdapter? = null
    var optionsAdapter: DragDropOptionAdapter? = null
    /**
     * Set in bindQuestion from the question's extras; zero means one blank slot per option.
     */
    private var extraTitles: Int = 0

    private fun playAudio(audio: String, view: View) {
        AudioHelper.AudioPlayer.play(this, getAppContext().getFileStreamPath(audio))
    }

    /**
     * Recomputes the answer from the current view tree, not from stored state, so it stays right
     * after any sequence of drops and card swaps.
     */
    override fun applyCurrentOption() {
        val list = requireView().findViewById<ViewGroup>(R.id.targets_rv)!!
        val count = list.childCount
        for (i in 0 until count) {
            val targetView = list.getChildAt(i)
            val cardLayout = targetView.findViewById<ConstraintLayout>(R.id.target_card_layout)
        }
        var completed = true
        var correct = true
        targetLayouts.forEachIndexed { position, cardLayout ->
            if (cardLayout.childCount < 3) {
                completed = false
            }
            val adapter = requireView().findViewById<RecyclerView>(R.id.RCOptions)!!.adapter as DragDropOptionAdapter
            // the last child of a target is the option card dropped on it
            val option = adapter.layoutOptions[cardLayout.getChildAt(cardLayout.childCount - 1)]
            // The card whose option has position 2 must sit on the third target (index 2); a last
            // child that is not found in the map gives null and counts as wrong.
            if (option == null || position != option.position) {
                correct = false
            }
        }
        // The buttons unlock only when every slot is filled, while correctness is passed to
        // applyOption on every call.
        quizActivity.setButtonsEnabled(completed)
        applyOption(correct, null)
    }

    override fun setupQuizView() {
        // Binds the first successfully loaded question, then removes the observer so later
        // emissions cannot rebuild the grids over cards already placed; a success with null data
        // keeps waiting, and failures are only printed.
        questionViewModel.questionState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    result.data?.let { question ->
                        bindQuestion(question)
                        questionViewModel.questionState.removeObservers(viewLifecycleOwner)
                    }
                }
                is Resource.Loading -> {}
                is Resource.Failure -> result.exception.printStackTrace()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_model36, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after the view exists, since bindQuestion looks up its widgets with
        // requireView.
        setupQuizView()
    }

    fun bindQuestion(question: MathQuestion) {
        question.titles.forEach { title ->
            when (title.type) {
                EnumFile.AUDIO.code -> {
                    val fileId = title.fileId ?: return@forEach
                    val ibTitleText = requireView().findViewById<AppCompatImageButton>(R.id.IBTitleText)!!
                    ibTitleText.setOnClickListener { playAudio(fileId, it) }
                    ibTitleText.setVisible(true)
                }
                EnumFile.TEXT.code -> {
                    val description = title.description ?: return@forEach
                    if (description.isBlank())
                        return@forEach
                    view?.findViewById<AppCompatTextView>(R.id.title_text)?.apply {
                        text = title.description.toString().fromHtml()
                        setVisible(true)
                    }
                }
            }
        }
        val customTitles = ArrayList<MathTitle>()
        // Two or more images become target slots of their own, placed before the blank slots;
        // exactly one image is shown as the title picture instead.
        val images = question.titles.filter { it.type == EnumFile.IMAGE.code }
        if (images.size > 1) {
            customTitles.addAll(images)
        }

        if (images.size == 1) {
            images.first().fileId?.let { fileId ->
                requireView().findViewById<AppCompatImageView>(R.id.title_image)!!.apply {
                    loadImage(getAppContext().getFileStreamPath(fileId))
                    setVisible(true)
                }
                requireView().findViewById<View>(R.id.text_image_layout)!!.setVisible(true)
            }
        }
        val titlesCount = question.titles.size
        val optionsCount = question.options.size
        // Both grids get the same ratio, from the larger of the title and option counts: 3 titles
        // and 4 options give "4:1".
        val dimensionRatio = if (titlesCount > optionsCount) "$titlesCount:1" else "$optionsCount:1"
        // A missing key gives 0; a value that is not an integer makes toInt throw.
        extraTitles = ExtrasReader.read(question)["extratitles"]?.toInt() ?: 0
        // A positive value adds that many blank slots, zero adds one per option, and a negative
        // value adds none; 4 options and no key give blank slots with positions 0 to 3.
        if (extraTitles >= 0) {
            val repeatCount = if (extraTitles > 0) extraTitles else question.options.size
            repeat(repeatCount) {
                customTitles.add(MathTitle(position = it))
            }
        }
        targetsAdapter = MathTitleAdapter(customTitles, DragListener(), targetLayouts)
        requireView().findViewById<RecyclerView>(R.id.targets_rv)!!.apply {
            // The span count equals the slot count, so all targets sit in one row; the options
            // grid does the same with its cards.
            layoutManager = GridLayoutManager(requireContext(), customTitles.size)
            adapter = targetsAdapter
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { constraintParams ->
                constraintParams.dimensionRatio = dimensionRatio
                layoutParams = constraintParams
            }
        }
        // The background flag is true only when the extra reads "true" in any case; a missing key
        // gives false.
        optionsAdapter = DragDropOptionAdapter(question.options.shuffled(), this, showBackground = ExtrasReader.read(question)["showCardBackground"].toBoolean())
        requireView().findViewById<RecyclerView>(R.id.RCOptions)!!.apply {
            layoutManager = GridLayoutManager(requireContext(), question.options.size)
            adapter = optionsAdapter

            (layoutParams as? ConstraintLayout.LayoutParams)?.let { constraintParams ->
                constraintParams.dimensionRatio = dimensionRatio
                layoutParams = constraintParams
            }
        }
    }

    inner class DragListener : View.OnDragListener {
        /**
         * The dragged card travels as the drag's local state, and its current parent is where it
         * came from: an options cell or another target.
         */
        override fun onDrag(v: View, event: DragEvent): Boolean {
            val draggedView = event.localState as? View
            val origin = draggedView?.parent as? ViewGroup
            val target = v as? ViewGroup
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    Log.d("TTTT", "ACTION_DRAG_STARTED")
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Log.d("TTTT", "ACTION_DRAG_ENTERED")
                    context?.run {
                        // Highlights the target while a card hovers over it; exiting and dropping
                        // restore the normal background.
                        v.background = getDrawable(R.drawable.bg_model22_hover)
                        v.invalidate()
                    }
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    Log.d("TTTT", "ACTION_DRAG_EXITED")
                    context?.run {
                        v.background = getDrawable(R.drawable.bg_model22)
                        v.invalidate()
                    }
                }
                DragEvent.ACTION_DROP -> {
                    Log.d("TTTT", "ACTION_DROP")
                    openFile(Uri.parse("file:///android_asset/sound/feedback_drag_end.mp3").toFile())
                    if (draggedView != null) {
                        // a filled target sends its previous card back to where it came from
                        if (target != null && target.childCount > 2) {
                            val prevCard = target.getChildAt(target.childCount - 1)
                            // itemViewParents gives the displaced card's original parent, so it
                            // returns to its own cell in the options grid.
                            val parent = optionsAdapter?.itemViewParents?.get(prevCard)
                            target.removeView(prevCard)
                            parent?.addView(prevCard)
                        }
                        if (origin != target) {
                            origin?.removeView(draggedView)
                            target?.addView(draggedView)
                        }
                    }
                    context?.run {
                        v.background = getDrawable(R.drawable.bg_model22)
                        v.invalidate()
                    }
                    draggedView?.bringToFront()
                    draggedView?.invalidate()
                    origin?.invalidate()
                    target?.invalidate()
                    // Every drop re-scores the whole board, so filling and swapping slots both
                    // update the result and the buttons.
                    applyCurrentOption()
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    Log.d("TTTT", "ACTION_DRAG_ENDED")
                    // Ends every drag, dropped or not, by showing the card again and clearing the
                    // adapter's record of the dragged item.
                    draggedView?.visibility = View.VISIBLE
                    optionsAdapter?.draggedItem = null
                }
                else -> {
                    return false
                }
            }

            return true
        }
    }
}
