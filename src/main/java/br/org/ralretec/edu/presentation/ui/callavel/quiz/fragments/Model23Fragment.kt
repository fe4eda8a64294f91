/*
 * Runs a single-slot drag-and-drop quiz question. Results from the view model's question flow
 * reach bindQuestion, which shows the title's audio, image or text and fills the option text views
 * inside row1's containers. Touching an option starts a drag that carries the view itself as local
 * state. contentLayout's listener drops the option into the slot and swaps out any option already
 * there, while row1's listener sends it back to its recorded container. All listeners share
 * originalParents and the draggedView guard, and each drag end calls updateSubmitState.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import app.util.getAppContext
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.setVisible
import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.DetailPanelBinding
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class Model23Fragment : BaseQuizFragment<DetailPanelBinding>() {
    override var binding: DetailPanelBinding? = null
    /**
     * Stops later emissions of the question flow from binding again, which would reset the texts
     * and replay the audio. onViewCreated clears it so each new view is bound once.
     */
    private var questionLoaded = false

    fun setupViewModels() {
        launchOnViewLifecycle {
            // collectLatest cancels handling of an older result when a newer one arrives. Failures
            // are only printed and other states are ignored.
            viewModel.questionFlow.collectLatest {
                when (it) {
                    is Result.Failure -> it.throwable.printStackTrace()
                    is Result.Success -> if (!questionLoaded) it.data?.let(::bindQuestion)
                    else -> {}
                }
            }
        }
    }

    private fun openQuestionFile(title: DAQuestionTitle, view: View) {
        // Plays the file stored under the title's fileId in app-private storage. The clicked view
        // is not used.
        playAudio(getAppContext().getFileStreamPath(title.fileId.toString()))
    }

    fun bindQuestion(question: DAQuestion) {
        questionLoaded = true
        question.titles?.forEach {
            if (it.typeId == EnumFile.AUDIO.code) {
                requireBinding().icon2.apply {
                    setOnClickListener { view -> openQuestionFile(it, view) }
                    // The programmatic click starts the audio as soon as the question is bound,
                    // and the same listener lets the user replay it.
                    callOnClick()
                    setVisible(true)
                }

            } else if (it.typeId == EnumFile.IMAGE.code) {
                requireBinding().icon1.apply {
                    loadImage(getAppContext().getFileStreamPath(it.fileId.toString()))
                    setVisible(true)
                }
            } else if (it.typeId == EnumFile.TEXT.code) {
                requireBinding().text7.apply {
                    text = it.description
                    setVisible(true)
                }
            }
        }
        requireBinding().contentLayout.setOnDragListener(SlotDropListener())
        // Option i goes into the i-th child of row1, whose first child must be an
        // AppCompatTextView. Extra options, or children of other types, are skipped by the safe
        // casts.
        question.options?.forEachIndexed { index, option ->
            val view = requireBinding().row1.getChildAt(index) as? ViewGroup
            val textView = view?.getChildAt(0) as? AppCompatTextView
            textView?.apply {
                text = option.description
                tag = option.description
                setOnTouchListener(DragStartTouchListener())
                // Replaces the description tag set above. From here on the tag holds isCorrect,
                // which becomes the drag ClipData text and the value updateSubmitState parses.
                tag = option.isCorrect
                // Records the home container so a dragged option can be sent back there.
                originalParents[this] = view
            }

        }
        requireBinding().row1.setOnDragListener(OptionDropListener())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailPanelBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        questionLoaded = false
        setupViewModels()
    }

    /**
     * Maps each option text view to the container it was bound into. Entries are never removed, so
     * the home stays known across any number of swaps.
     */
    private val originalParents = mutableMapOf<AppCompatTextView, ViewGroup?>()
    inner class SlotDropListener : View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            return try {
                when (event.action) {
                    // Returning true for the start event is what makes Android deliver this drag's
                    // later drop and end events to this view.
                    DragEvent.ACTION_DRAG_STARTED -> {
                        Log.d("TTTT", "ACTION_DRAG_STARTED")
                    }

                    DragEvent.ACTION_DRAG_ENTERED -> {
                        Log.d("TTTT", "ACTION_DRAG_ENTERED")
                    }

                    DragEvent.ACTION_DROP -> {
                        Log.d("TTTT", "ACTION_DROP")
                        // Clears the fragment's guard field. The local val below shadows it for
                        // the rest of this branch.
                        draggedView = null
                        val draggedView = event.localState as View
                        val owner = draggedView.parent as ViewGroup
                        // v is contentLayout itself, so the whole layout acts as one slot.
                        val slt = v as ViewGroup

                        // eu já removo a view que vem da referência da questão para dar lugar a nova
                        owner.removeView(draggedView)
                        // agora eu vejo se já tem alguma view no slot
                        if (slt.childCount > 0) {
                            // pego ela
                            val oldView = slt.getChildAt(0)
                            // e a removo do slot
                            slt.removeView(oldView)
                            // owner.parent being row1 means the option came from its home
                            // container. For example, dragging B from row1 onto a slot holding A
                            // sends A back to A's home, while dragging B from anywhere else puts A
                            // where B was.
                            if (owner.parent == requireBinding().row1) {
                                // se a nova view veio da row1, a antiga volta para o seu lugar original
                                originalParents[oldView]!!.addView(oldView)
                            } else {
                                // senão ela vai para o slot de onde veio a nova view
                                owner.addView(oldView)
                            }
                        }
                        // coloco a nova view dentro do slot
                        slt.addView(draggedView)
                        owner.invalidate()
                        slt.invalidate()
                        draggedView.visibility = View.VISIBLE
                        draggedView.bringToFront()
                        draggedView.invalidate()
                    }

                    // Every drag ends here whether or not it was dropped. This undoes the
                    // INVISIBLE set at touch down and lets a new drag start.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        draggedView = null
                        v.visibility = View.VISIBLE
                        (event.localState as? View)?.visibility = View.VISIBLE
                        updateSubmitState()
                    }

                    else -> return false
                }
                // Other actions already returned false above. Exceptions, such as a failed cast,
                // are printed and also report false.
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    inner class OptionDropListener : View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            return try {
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        Log.d("TTTT", "ACTION_DRAG_STARTED")
                    }

                    DragEvent.ACTION_DRAG_ENTERED -> {
                        Log.d("TTTT", "ACTION_DRAG_ENTERED")
                    }

                    DragEvent.ACTION_DROP -> {
                        Log.d("TTTT", "ACTION_DROP")
                        val draggedView = event.localState as View
                        val owner = draggedView.parent as ViewGroup
                        // Only views registered in bindQuestion have a home; any other dropped
                        // view is ignored.
                        val option = originalParents[draggedView]
                        if (option != null) {
                            owner.removeView(draggedView)
                            owner.invalidate()
                            option.addView(draggedView)

                            owner.invalidate()
                            option.invalidate()
                            draggedView.visibility = View.VISIBLE
                            draggedView.bringToFront()
                            draggedView.invalidate()
                            option.invalidate()
                        }
                    }

                    // draggedView is not cleared here; the slot listener's end handler, which also
                    // gets this event, resets it.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        Log.d("TTTT", "ACTION_DRAG_ENDED")
                        v.visibility = View.VISIBLE
                        updateSubmitState()
                    }

                    else -> return false
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    private var draggedView: View? = null
    inner class DragStartTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Ignores a new touch while a drag is in progress, so only one option is
                    // dragged at a time.
                    if(draggedView != null) return true
                    draggedView = view
                    val dragShadow = View.DragShadowBuilder(view)
                    val item = ClipData.Item(view.tag.toString())
                    val data = ClipData(view.tag.toString(), arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)
                    // startDragAndDrop is used from API 26 and startDrag below it. The view is
                    // passed as local state, which both drop listeners cast back to View.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.startDrag(data, dragShadow, view, 0)
                    } else {
                        view.startDragAndDrop(data, dragShadow, view, 0)
                    }
                    // Hides the original while its shadow is being dragged.
                    view.visibility = View.INVISIBLE
                    true
                }
                // Restores the guard and visibility set at ACTION_DOWN when the touch ends through
                // this listener.
                MotionEvent.ACTION_UP -> {
                    draggedView = null
                    view.visibility = View.VISIBLE
                    true
                }
                else -> false
            }
        }
    }

    fun updateSubmitState() {
        // True only when contentLayout has exactly one child, that is, when the slot holds an
        // option.
        val allOptionsInSlots = requireBinding().contentLayout.childCount == 1
        quizActivity.setAnswerEnabled(allOptionsInSlots)
        // The slotted view's tag is isCorrect, so its text "true" parses to true. A missing child
        // or tag gives "null", which parses to false.
        viewModel.isAnswered = if(allOptionsInSlots) requireBinding().contentLayout.getChildAt(0)?.tag.toString().toBoolean() else false
    }
}
