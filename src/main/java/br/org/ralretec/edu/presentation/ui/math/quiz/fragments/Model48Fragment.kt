/*
 * Runs an ordering question in which shuffled option cards are dragged into a column of target
 * spots, one spot per option. setupQuizView observes the question state, and the first loaded
 * question goes to showQuestion, which fills the title, builds the spots with CardTargetAdapter
 * and the options with DragDropOptionAdapter, and keeps the latter in optionsAdapter.
 * DragListener, passed to the spot adapter, moves a dropped card into its spot and, when a drag
 * ends, calls applyCurrentOption to judge whether every spot is filled and in order.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.math.ui.CardTargetAdapter
import app.math.ui.DragDropOptionAdapter
import app.resid.ViewIds
import resource.Resource
import app.util.setVisible
import app.util.loadImage
import app.util.fromHtml
import app.util.getAppContext
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathTitle
import com.google.android.flexbox.FlexboxLayoutManager
import app.uri.toFile
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.JustifyContent

class Model48Fragment : BaseMathQuizFragment(), CardTargetAdapter.CardListener {

    /**
     * Returns true for every event, so each spot keeps receiving the rest of a drag, including
     * ACTION_DROP and ACTION_DRAG_ENDED.
     */
    inner class DragListener : View.OnDragListener {
        override fun onDrag(view: View?, event: DragEvent?): Boolean {
            when (event?.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    Log.d("TTTT","ACTION_DRAG_STARTED")
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Log.d("TTTT","ACTION_DRAG_ENTERED")
                    view?.background = context?.getDrawable(R.drawable.bg_model22_hover)
                    view?.invalidate()
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    view?.background = context?.getDrawable(R.drawable.bg_model22)
                    view?.invalidate()
                }
                DragEvent.ACTION_DROP -> {
                    Log.d("TTTT","ACTION_DROP")
                    playAudio(Uri.parse("file:///android_asset/sound/feedback_drag_end.mp3").toFile())
                    val item: CharSequence? = event!!.clipData.getItemAt(0).text.toString()
                    // The dragged card's own view travels as the drag's local state, and its
                    // current parent is where it is taken from.
                    val draggedView = event.localState as? View
                    val owner = draggedView?.parent as? ViewGroup
                    val destination = view as? ViewGroup
                    destination?.apply {
                        // A filled spot gives its current option back to where it came from
                        if(childCount > 2 && getChildAt(childCount-1) != draggedView) {
                            // The spot's newest child is the card it holds; that card goes back to
                            // the parent recorded in itemViewParents, and if none is recorded it
                            // is only removed.
                            val lastChild = getChildAt(childCount-1)
                            removeView(lastChild)
                            optionsAdapter.itemViewParents[lastChild]?.addView(lastChild)
                        }
                        // The card is detached from its old parent first, because a view that
                        // still has a parent cannot be added to another.
                        owner?.removeView(draggedView)
                        addView(draggedView)
                    }
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    // Android sends this to every view that accepted the drag, so each spot resets
                    // its background and the check below runs once per spot.
                    optionsAdapter.draggedItem = null
                    view?.background = context?.getDrawable(R.drawable.bg_model22)
                    view?.invalidate()
                    val itemView = event?.localState as? View
                    itemView?.visibility = View.VISIBLE
                    applyCurrentOption()
                }
            }
            return true
        }
    }

    /**
     * Only a Success with data shows the question, and the observer is then removed so later
     * emissions do not rebuild the lists.
     */
    private fun handleQuestionState(result: Resource<MathQuestion?>) {
        when(result) {
            is Resource.Success -> {
                result.data?.run {
                    showQuestion(this)
                    questionViewModel.questionState.removeObservers(viewLifecycleOwner)
                }
            }
            is Resource.Loading -> {
            }
            is Resource.Failure -> {
                result.exception.printStackTrace()
            }
        }
    }

    /**
     * Set in showQuestion; DragListener and applyCurrentOption read it, so neither may run before
     * a question has been shown.
     */
    lateinit var optionsAdapter: DragDropOptionAdapter
    override fun applyCurrentOption() {
        val flexLayout = requireView().findViewById<ViewGroup>(ViewIds.drop_recycler_view)!!
        var allSpotsFilled = true
        var correctAnswer = true
        // Spot order in the drop list is the expected answer order. With no spots at all, both
        // flags stay true.
        IntRange(0, flexLayout.childCount-1).forEach {
            val spot = flexLayout.getChildAt(it)
            val card = spot.findViewById<ConstraintLayout>(R.id.card_layout)
            card?.run {
                // A card counts as filled when it has more than two children; after one empty
                // spot, allSpotsFilled stays false, so later spots get no option and the answer is
                // wrong.
                allSpotsFilled = allSpotsFilled && childCount > 2
                val selectedOption = if (allSpotsFilled) optionsAdapter.layoutOptions[getChildAt(childCount-1)] else null
                // The option's position must equal the spot index: spots holding positions 0, 1, 2
                // give a correct answer, while 0, 2, 1 fails at spot 1.
                correctAnswer = selectedOption != null && correctAnswer && selectedOption.position == it
            }
        }
        Log.d("TTTT", "allSpotsFilled = $allSpotsFilled, correctAnswer = $correctAnswer")
        // The result is stored, and the buttons are enabled only when every spot is filled, before
        // applyOption and the base class run.
        questionViewModel.answerCorrect = correctAnswer
        quizActivity.setButtonsEnabled(allSpotsFilled)
        applyOption(correctAnswer, null)
        super.applyCurrentOption()
    }

    override fun setupQuizView() {
        questionViewModel.questionState.observe(viewLifecycleOwner) { result ->
            handleQuestionState(result)
        }
    }

    fun showQuestion(question: MathQuestion) {
        question.titles.firstOrNull{!it.description.isNullOrBlank()}?.let { title ->
            requireView().findViewById<AppCompatTextView>(ViewIds.title_text)!!.text = title.description.toString().trim().fromHtml()
            requireView().findViewById<AppCompatTextView>(ViewIds.title_text)!!.setVisible(title.description.toString().trim().isNotBlank())
        }
        val manager = FlexboxLayoutManager(requireContext());
        manager.flexDirection = FlexDirection.COLUMN
        manager.flexWrap = FlexWrap.NOWRAP
        manager.alignItems = AlignItems.CENTER
        manager.justifyContent = JustifyContent.CENTER
        val divider = FlexboxItemDecoration(context)
        divider.setDrawable(getAppContext().getDrawable(R.drawable.flexbox_divider_16dp))
        divider.setOrientation(3)
        requireView().findViewById<RecyclerView>(ViewIds.drop_recycler_view)!!.addItemDecoration(divider)
        // One empty title per option gives as many spots as options, with positions 0 to n-1
        // matching the indexes applyCurrentOption compares.
        val targetAdapter = CardTargetAdapter(requireContext(), ArrayList<MathTitle>().apply {
            IntRange(0, question.options.size-1).forEach {
               add(MathTitle(position = it))
            }
        }, this, "5:1", DragListener())
        requireView().findViewById<RecyclerView>(ViewIds.drop_recycler_view)!!.layoutManager = manager
        requireView().findViewById<RecyclerView>(ViewIds.drop_recycler_view)!!.adapter = targetAdapter
        // Only the display order is shuffled; each option keeps its own position, which is what
        // the check compares.
        optionsAdapter = DragDropOptionAdapter(question.options!!.shuffled(), this, question.options!!.size, "5:1")
        requireView().findViewById<RecyclerView>(ViewIds.options_recycler_view)!!.layoutManager = GridLayoutManager(requireContext(), 1)
        requireView().findViewById<RecyclerView>(ViewIds.options_recycler_view)!!.adapter = optionsAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_model48, container, false)
    }
}
