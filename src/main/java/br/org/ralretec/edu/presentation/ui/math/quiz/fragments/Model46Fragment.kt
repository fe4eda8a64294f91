/*
 * Shows a drag-and-drop question in which option cards are dragged into bags made from the
 * question's image titles. After the first successful load, renderQuestion sets up the audio and
 * text titles, a single centred row of bags and a one-row grid of options. DragListener moves a
 * dropped option into a bag. If the bag is already filled, it first sends that bag's last option
 * back to where it came from. When each drag ends, applyCurrentOption checks the whole board, then
 * enables the buttons and reports whether the answer is correct. Both adapters are created in
 * renderQuestion, so no drag event or board check may run before it.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.net.Uri
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioHelper
import app.math.ui.BagTargetAdapter
import app.math.ui.DragDropOptionAdapter
import app.resid.ViewIds
import resource.Resource
import app.uri.toFile
import app.util.fromHtml
import app.util.getAppContext
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

class Model46Fragment : BaseMathQuizFragment() {

    /**
     * Both adapters are set only in renderQuestion, and DragListener and applyCurrentOption read
     * them, so reaching either before the first render throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optionsAdapter: DragDropOptionAdapter
    lateinit var targetsAdapter: BagTargetAdapter

    override fun setupQuizView() {
        questionViewModel.questionState.observe(viewLifecycleOwner) { handleQuestionState(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_model46, container, false)
    }

    /**
     * Observers are removed after the first Success with non-null data, so later emissions cannot
     * rebuild the adapters and discard options already placed in bags; Success with null data
     * returns early and keeps observing.
     */
    private fun handleQuestionState(state: Resource<MathQuestion?>) {
        when (state) {
            is Resource.Success -> {
                val question = state.data ?: return
                renderQuestion(question)
                questionViewModel.questionState.removeObservers(viewLifecycleOwner)
            }
            is Resource.Loading -> { /* mostrar loading se quiser */
            }
            is Resource.Failure -> state.exception.printStackTrace()
        }
    }

    /**
     * getFileStreamPath resolves fileId to a file in the app's private files directory, which is
     * then played through AudioHelper.
     */
    private fun playAudio(fileId: String, view: View) {
        AudioHelper.AudioPlayer.play(this, getAppContext().getFileStreamPath(fileId))
    }

    fun renderQuestion(question: MathQuestion) {
        // NOWRAP keeps every bag on a single centred row instead of wrapping them onto more lines.
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.NOWRAP
        flexboxLayoutManager.alignItems = AlignItems.CENTER
        flexboxLayoutManager.justifyContent = JustifyContent.CENTER

        // Audio titles wire the audio button and text titles fill the title text; if there are
        // several text titles, the last one processed wins.
        question.titles.forEach { title ->
            if (title.type == EnumFile.AUDIO.code) {
                val btnAudio = this.requireView().findViewById<AppCompatImageButton>(ViewIds.audioButton)!!
                title.fileId?.let { fileId ->
                    btnAudio.setOnClickListener { view -> playAudio(fileId, view) }
                }
            } else if (title.type == EnumFile.TEXT.code) {
                val titleText = this.requireView().findViewById<AppCompatTextView>(ViewIds.titleText)!!
                titleText.text = title.description!!.trim().fromHtml()
            }
        }

        val dividerItemDecoration = FlexboxItemDecoration(context)
        dividerItemDecoration.setDrawable(getAppContext().getDrawable(R.drawable.flexbox_divider))
        dividerItemDecoration.setOrientation(3)
        this.requireView().findViewById<RecyclerView>(ViewIds.targetsRecyclerView)!!.addItemDecoration(dividerItemDecoration)
        this.requireView().findViewById<RecyclerView>(ViewIds.targetsRecyclerView)!!.setLayoutManager(flexboxLayoutManager)

        // Only IMAGE titles become bags, kept in title order; a bag's index in the RecyclerView is
        // later compared with the position of the option inside it.
        this.targetsAdapter = BagTargetAdapter(
            requireContext(),
            question.titles.filter { it.type == EnumFile.IMAGE.code },
            DragListener()
        )
        this.requireView().findViewById<RecyclerView>(ViewIds.targetsRecyclerView)!!.setAdapter(this.targetsAdapter)

        // The span count equals the option count, so all options sit in one row; an empty option
        // list would give a span count of 0, which GridLayoutManager rejects.
        this.requireView().findViewById<RecyclerView>(ViewIds.optionsRecyclerView)!!.setLayoutManager(GridLayoutManager(requireContext(), question.options.size))
        this.optionsAdapter = DragDropOptionAdapter(
            question.options.toList(),
            this,
            dimensionRatio = "17:12"
        )
        this.requireView().findViewById<RecyclerView>(ViewIds.optionsRecyclerView)!!.setAdapter(this.optionsAdapter)
    }

    inner class DragListener : View.OnDragListener {
        override fun onDrag(view: View?, event: DragEvent?): Boolean {
            val text = event?.clipData?.getItemAt(0)?.text.toString()
            if (view == null) return false
            val draggedView = event?.localState as? View
            val draggedViewParent = draggedView?.parent as? ViewGroup
            val cardBags = this@Model46Fragment.targetsAdapter.cardBagMap
            // cardBagMap is keyed by the card view that received the drop, so a view with no
            // mapped bag only plays the drop sound.
            val cardBagToTarget = cardBags[view]
            val targetViewParent = view

            when (event?.action) {
                DragEvent.ACTION_DROP -> {
                    this@Model46Fragment.openFile(Uri.parse("file:///android_asset/sound/feedback_drag_end.mp3").toFile())
                    // Nothing moves when the dragged option's parent is the drop target view
                    // itself.
                    if (targetViewParent != draggedViewParent) {
                        if (cardBagToTarget != null) {
                            // A filled bag gives its last option back to where that option came from
                            if (cardBagToTarget.childCount > 0) {
                                // Example: a bag holds option A and B is dropped on it; A goes
                                // back to the parent recorded for it in itemViewParents, then B is
                                // moved in. If no parent is recorded for A, A stays and the bag
                                // ends up holding both.
                                val optionLayout = cardBagToTarget.getChildAt(cardBagToTarget.childCount - 1)
                                val targetDraggedViewParent = this@Model46Fragment.optionsAdapter.itemViewParents[optionLayout]
                                if (targetDraggedViewParent != null) {
                                    cardBagToTarget?.removeView(optionLayout)
                                    targetDraggedViewParent?.addView(optionLayout)
                                }
                            }
                            if (draggedView != null) {
                                (draggedView.parent as? ViewGroup)?.removeView(draggedView)
                                cardBagToTarget?.addView(draggedView)
                            }
                        }
                    }
                }
                // Android sends ACTION_DRAG_ENDED to every listener that accepted the drag, so
                // this cleanup and the board check can run once per bag for a single drag.
                DragEvent.ACTION_DRAG_ENDED -> {
                    this@Model46Fragment.optionsAdapter.draggedItem = null
                    draggedView?.bringToFront()
                    draggedView?.setVisibility(View.VISIBLE)
                    applyCurrentOption()
                }
            }

            // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
            // receiving the later events of the drag.
            return true
        }
    }

    /**
     * A bag is correct when its first option's position equals the bag's index. Example: with
     * three bags holding options at positions 0, 1 and 2, the answer is correct. If the first two
     * are swapped, every bag is still filled, so the buttons are enabled but applyOption gets
     * false. Any empty or unmapped bag disables the buttons.
     */
    override fun applyCurrentOption() {
        val fragmentView = requireView()
        val targetsRecyclerView = fragmentView.findViewById<ViewGroup>(ViewIds.targetsRecyclerView)!!
        val count = targetsRecyclerView.childCount
        var areTargetsPopullated = true
        var targetsEnabled = true
        for (i in 0 until count) {
            val rootView = targetsRecyclerView.getChildAt(i)
            val cardView = rootView.findViewById<View>(R.id.card)
            val cardBag = this.targetsAdapter.cardBagMap[cardView]
            if (cardBag != null) {
                // Once one bag is empty, the flag stays false and no later bag has its position
                // checked.
                areTargetsPopullated = areTargetsPopullated && (cardBag.childCount > 0)
                if (areTargetsPopullated) {
                    val optionLayout = cardBag.getChildAt(0)
                    // An option layout with no mapped option skips this bag's position check,
                    // leaving targetsEnabled as it was.
                    val option = this.optionsAdapter.layoutOptions[optionLayout] ?: continue
                    targetsEnabled = targetsEnabled && (option.position == i)
                }
            } else {
                areTargetsPopullated = false
                targetsEnabled = false
            }
        }
        // The buttons are turned on only while every bag holds an option.
        if (areTargetsPopullated) {
            this.quizActivity.setButtonsEnabled(true)
            applyOption(targetsEnabled, null)
        } else {
            this.quizActivity.setButtonsEnabled(false)
            applyOption(false, null)
        }
    }

}
