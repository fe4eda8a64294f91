/*
 * A drag-and-drop math quiz screen. Once its view exists it observes the question state, and on a
 * successful load it fills in the title text, a reference button that opens a video, story or
 * picture dialog, a one-column grid of image targets and a two-column grid of draggable options. A
 * drop moves the dragged option view into the target's hole and sends any option already there
 * back to its list slot. When a drag ends, the screen is scored again by reading the placed views
 * back from the layout. showQuestion must have assigned both adapters before any drag or scoring
 * runs.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import app.math.ui.DragDropOptionAdapter
import app.math.ui.TargetsAdapter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.math.MathQuestion
import br.org.ralretec.edu.data.model.math.MathTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import app.math.dialog.QuestionDialogFragment
import app.math.dialog.StoryDialog
import app.math.dialog.VideoDialog
import helper.ExtrasReader
import app.uri.toFile
import resource.Resource
import app.util.fromHtml
import app.util.setVisible

class Model52Fragment : BaseMathQuizFragment() {

    /**
     * Assigned only in showQuestion, so it is uninitialised until a question has loaded.
     */
    lateinit var targetsAdapter: TargetsAdapter
    lateinit var optionsAdapter: DragDropOptionAdapter

    /**
     * The title's description must be non-null, or the !! throws before the dialog opens.
     */
    private fun Model52Fragment.showVideoDialog(mathTitle: MathTitle, fragment: Model52Fragment, view: View) {
        val statement = mathTitle.description!!
        val videoDialog = VideoDialog(statement, fragment)
        videoDialog.show(fragment.childFragmentManager, null)
    }

    private fun Model52Fragment.showBookDialog(mathTitle: MathTitle, fragment: Model52Fragment, view: View) {
        val statement = mathTitle.description!!
        val storyDialog = StoryDialog(statement, fragment)
        storyDialog.show(fragment.childFragmentManager, null)
    }

    private fun Model52Fragment.showPictureDialog(mathTitle: MathTitle, fragment: Model52Fragment, view: View) {
        val statement = mathTitle.description!!
        val questionDialogFragment = QuestionDialogFragment(statement, fragment)
        questionDialogFragment.show(fragment.childFragmentManager, null)
    }

    /**
     * On Success with non-null data, the data is cast to MathQuestion and shown, and every
     * observer this view lifecycle holds on questionState is removed, so later emissions do not
     * rebuild the adapters. Success with null data keeps observing. Failure only prints the stack
     * trace.
     */
    private fun Model52Fragment.onQuestionStateChanged(fragment: Model52Fragment, state: Resource<*>) {
        if (state is Resource.Success<*>) {
            state.data?.let {
                val question: MathQuestion = it as MathQuestion
                fragment.showQuestion(question = question)
                fragment.questionViewModel.questionState.removeObservers(fragment.viewLifecycleOwner)
            }
        } else if (state is Resource.Failure) {
            state.exception.printStackTrace()
        }
    }

    /**
     * Scores the holes in layout order. isAllHolePlaced stays false from the first empty hole
     * onwards, and isCorrect also needs each placed view to map to an option whose position equals
     * the hole index. For example, with three holes holding options at positions 0, 1 and 2, the
     * answer is correct; if hole 1 is empty, both flags go false and later holes skip the lookup.
     */
    override fun applyCurrentOption() {
        val targets = view!!.findViewById<ViewGroup>(R.id.targets_recycler_view)!!
        val holeCount = targets.childCount

        var isCorrect = true
        var isAllHolePlaced = true

        for (i in 0 until holeCount) {
            val hole = targets.getChildAt(i)
            val cl = hole.findViewWithTag<ConstraintLayout>("filling_hole")
            isAllHolePlaced = isAllHolePlaced && cl.childCount > 0
            isCorrect = isCorrect && isAllHolePlaced

            if (isCorrect) {
                // layoutOptions is keyed by the option's view, so only views created by
                // optionsAdapter resolve to an option.
                val holeOption = optionsAdapter.layoutOptions[cl.getChildAt(0)]
                isCorrect = isCorrect && holeOption != null && holeOption.position == i
            }
        }
        Log.d("TTTT", "allHolesFilled = $isAllHolePlaced, isCorrect = $isCorrect")
        applyOption(isCorrect, null)
        // The activity's buttons are enabled only once every hole holds a view, whether or not the
        // answer is right.
        quizActivity.setButtonsEnabled(isAllHolePlaced)
    }

    override fun setupQuizView() {
        // The lambda runs on every emission until onQuestionStateChanged removes the observers
        // after a successful load.
        questionViewModel.questionState.observe(viewLifecycleOwner) {
            onQuestionStateChanged(this, it)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_model52, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView because observing needs viewLifecycleOwner,
        // which exists only after the view is created.
        setupQuizView()
    }

    fun showQuestion(question: MathQuestion) {
        question.titles?.forEach { title ->
            if (title.type == EnumFile.TEXT.code) {
                // Only the TEXT title at position 2 fills text_title, and a blank or null
                // description hides that view.
                if (title.position != null && title.position == 2) {
                    view!!.findViewById<AppCompatTextView>(R.id.text_title)!!.text = (title.description ?: "").toString().trim().fromHtml()
                    view!!.findViewById<View>(R.id.text_title)!!.setVisible(!(title.description ?: "").toString().trim().isBlank())
                }
            } else if (title.type == EnumFile.REF.code) {
                // If the layout has no image_title button, this title is skipped and the loop
                // moves on.
                view?.findViewById<AppCompatImageButton>(R.id.image_title) ?: return@forEach

                // The question's extras refType picks the button icon and the dialog it opens. A
                // missing or unknown value hides the button. If there are several REF titles, the
                // last one decides the result.
                val extras = ExtrasReader.read(question)
                val refType = extras["refType"]
                when (refType) {
                    "VIDEO" -> {
                        view!!.findViewById<View>(R.id.image_title)!!.setVisible(true);
                        view!!.findViewById<AppCompatImageButton>(R.id.image_title)!!.setImageDrawable(resources.getDrawable(R.drawable.btn_movie, null));
                        view!!.findViewById<AppCompatImageButton>(R.id.image_title)!!.setOnClickListener { showVideoDialog(title, this, it) }
                    }
                    "TEXT" -> {
                        view!!.findViewById<View>(R.id.image_title)!!.setVisible(true);
                        view!!.findViewById<AppCompatImageButton>(R.id.image_title)!!.setImageDrawable(resources.getDrawable(R.drawable.btn_book, null));
                        view!!.findViewById<AppCompatImageButton>(R.id.image_title)!!.setOnClickListener { showBookDialog(title, this, it) }
                    }
                    "IMAGE" -> {
                        view!!.findViewById<View>(R.id.image_title)!!.setVisible(true);
                        view!!.findViewById<AppCompatImageButton>(R.id.image_title)!!.setImageDrawable(resources.getDrawable(R.drawable.btn_picture, null));
                        view!!.findViewById<AppCompatImageButton>(R.id.image_title)!!.setOnClickListener { showPictureDialog(title, this, it) }
                    }
                    else -> {
                        view!!.findViewById<View>(R.id.image_title)!!.setVisible(false);
                    }
                }
            }
        }

        // Each IMAGE title becomes one drop target, and all targets share a single DragListener
        // instance.
        val imageHolders = question.titles!!.filter { it.type == EnumFile.IMAGE.code }
        targetsAdapter = TargetsAdapter(imageHolders, DragListener())
        view!!.findViewById<RecyclerView>(R.id.targets_recycler_view)!!.layoutManager = GridLayoutManager(requireContext(), 1)
        view!!.findViewById<RecyclerView>(R.id.targets_recycler_view)!!.adapter = targetsAdapter

        val options = question.options!!.toList()
        optionsAdapter = DragDropOptionAdapter(options, this, 2)
        // The options are laid out in two columns.
        view!!.findViewById<RecyclerView>(R.id.options_recycler_view)!!.layoutManager = GridLayoutManager(requireContext(), 2)
        view!!.findViewById<RecyclerView>(R.id.options_recycler_view)!!.adapter = optionsAdapter
    }

    inner class DragListener : View.OnDragListener {

        override fun onDrag(view: View?, event: DragEvent?): Boolean {
            val targetView = view as? ViewGroup
            val context: Context? = context
            // The drag's local state is the option view being moved, and its parent is the
            // container it sits in now: a list slot or another hole.
            val draggedView = event?.localState as? View
            val draggedViewParent = draggedView?.parent as? ViewGroup

            when (event?.action) {
                DragEvent.ACTION_DRAG_ENTERED ->
                    targetView?.background = context?.getDrawable(R.drawable.bg_model22_hover)
                DragEvent.ACTION_DRAG_EXITED ->
                    targetView?.background = context?.getDrawable(R.drawable.bg_model22)
                DragEvent.ACTION_DROP -> {

                    // The feedback sound plays on every drop, including a drop back onto the
                    // option's own container.
                    val uri = Uri.parse("file:///android_asset/sound/feedback_drag_end.mp3")
                    openFile(uri.toFile())

                    targetView?.background = context?.getDrawable(R.drawable.bg_model22)
                    // Dropping onto the option's current container changes nothing. Otherwise, an
                    // option already in the target goes back to the parent recorded for it in
                    // itemViewParents before the dragged view is moved in, so each hole holds at
                    // most one option.
                    if (targetView != draggedViewParent) {
                        val currentOptionView: View?
                        if (targetView?.childCount!! > 0) {
                            currentOptionView = targetView.getChildAt(0)

                            // volta a opção atual, que estava no container, para a listagem de opções
                            val targetViewParent = optionsAdapter.itemViewParents[currentOptionView]
                            targetView.removeView(currentOptionView)
                            targetViewParent?.addView(currentOptionView)
                        }

                        draggedViewParent?.removeView(draggedView)
                        targetView?.addView(draggedView)
                    }
                }
                // Android sends ACTION_DRAG_ENDED to every listener that accepted the drag, so
                // each target clears the dragged item, shows the view again and re-scores, running
                // applyCurrentOption once per target.
                DragEvent.ACTION_DRAG_ENDED -> {
                    targetView?.background = context?.getDrawable(R.drawable.bg_model22)
                    optionsAdapter.draggedItem = null
                    draggedView?.visibility = View.VISIBLE
                    applyCurrentOption()
                }
            }
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps each target
            // receiving the drag's later events.
            return true
        }

    }

}
