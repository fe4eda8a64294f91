/*
 * Runs a drag-and-drop ordering question on a grid of six option tiles and two answer slots,
 * menuUpdate and menuBackup. Once the view exists, the fragment attaches touch and drag listeners
 * and then collects the view model's question flow, binding the first successful question into the
 * tiles and tagging each tile with its option position. Touching a tile starts a drag that carries
 * the tile view itself as local state. Dropping it on a slot moves it there, swapping out any
 * option already in that slot, and dropping it on the top grid returns it. At every drag end the
 * fragment recomputes whether both slots are filled and whether their order is correct, and passes
 * the results to the quiz activity and the view model.
 */
package br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import app.ui.binding.GridMenuBinding
import app.util.getAppContext
import app.util.getDrawableByName
import app.analytics.launchOnViewLifecycle
import app.analytics.loadImage
import app.util.logFragmentMessage
import app.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class DAQORD3x2Fragment : BaseQuizFragment<GridMenuBinding>() {

    /**
     * Set in onCreateView through setGridBinding; every requireBinding call in this class depends
     * on it.
     */
    override var binding : GridMenuBinding? = null
    private var rawUris : Array<Uri>? = null
    /**
     * Set by bindQuestion so that later Success emissions for the same view are ignored, and reset
     * in onViewCreated so that a recreated view binds again.
     */
    private var questionLoaded = false

    fun setGridBinding(gridBinding: GridMenuBinding) {
        binding = gridBinding
    }

    // True only when both answer slots hold exactly one option.
    fun areContainersFilled(): Boolean {
        val updateSlotFilled = requireBinding().menuUpdate.childCount == 1
        // Equivalent to both child counts being 1, so moving an option back out of either slot
        // makes this false.
        return if (requireBinding().menuBackup.childCount == 1) updateSlotFilled else false
    }

    // Correct when the slots hold the correct options in order: an option's tag is its position,
    // and correctOptions is sorted by position.
    fun isAnswerCorrect(): Boolean = areContainersFilled() &&
        requireBinding().menuUpdate.getChildAt(0).tag == viewModel.correctOptions.getOrNull(0)?.position &&
        requireBinding().menuBackup.getChildAt(0).tag == viewModel.correctOptions.getOrNull(1)?.position

    /**
     * Must run after onCreateView has set the binding; the slots get ItemDragListener, the top
     * grid gets DropZoneDragListener, and all six tiles start drags on touch.
     */
    fun setupDragListeners(){
        requireBinding().menuUpdate.setOnDragListener(ItemDragListener())
        requireBinding().menuBackup.setOnDragListener(ItemDragListener())
        requireBinding().gridTop.setOnDragListener(DropZoneDragListener())
        requireBinding().layout1.setOnTouchListener(DragStartTouchListener())
        requireBinding().layout2.setOnTouchListener(DragStartTouchListener())
        requireBinding().layout3.setOnTouchListener(DragStartTouchListener())
        requireBinding().layout4.setOnTouchListener(DragStartTouchListener())
        requireBinding().layout5.setOnTouchListener(DragStartTouchListener())
        requireBinding().layout6.setOnTouchListener(DragStartTouchListener())
    }

    /**
     * Throws if question.options or question.titles is null, because both are dereferenced with
     * !!.
     */
    fun bindQuestion(question: DAQuestion) {
        questionLoaded = true
        var count = 0
        var iv : ImageView? = null
        var tv : TextView? = null
        var optionLayout : View? = null
        // Returns any options still sitting in the slots to the top grid so that the question
        // starts with empty slots; on an empty slot getChildAt returns null and let is skipped.
        requireBinding().menuUpdate.getChildAt(0)?.let {
            requireBinding().menuUpdate.removeView(it)
            requireBinding().gridTop.addView(it)
        }
        requireBinding().menuBackup.getChildAt(0)?.let {
            requireBinding().menuBackup.removeView(it)
            requireBinding().gridTop.addView(it)
        }
        // Builds one URI per option, each pointing at the same raw resource.
        rawUris =  question.options!!.map{
            RawResourceDataSource.buildRawResourceUri(R.raw.rightitem)
        }.toTypedArray()

        // Only titles whose typeId equals the audio code are handled. Each one shows the audio
        // button, sets it to play the file in the app's files directory named by fileId, and
        // clicks it at once; with several audio titles, the button keeps the last title's
        // listener.
        question.titles!!.filterNotNull().forEach { qt ->
            when (qt.typeId) {
                EnumFile.AUDIO.code -> {
                    val audioButton = requireBinding().imageButton1!!
                    audioButton.setVisible(true)
                    audioButton.setOnClickListener {
                        playAudio(
                            getAppContext().getFileStreamPath(qt.fileId.toString())
                        )
                    }
                    audioButton.callOnClick()
                }
            }
        }

        // count maps the nth non-null option to tile n, so a null option does not use up a tile.
        // Options past the sixth fall into the else branch, where they are logged and not shown.
        question.options?.filterNotNull()?.forEach {
            when(count){
                0 -> {
                    tv = requireBinding().text1
                    iv = requireBinding().icon1
                    optionLayout = requireBinding().layout1
                }
                1->{
                    tv = requireBinding().text2
                    iv = requireBinding().icon2
                    optionLayout = requireBinding().layout2
                }
                2 -> {
                    tv = requireBinding().text3
                    iv = requireBinding().icon3
                    optionLayout = requireBinding().layout3
                }
                3 -> {
                    tv  = requireBinding().text4
                    iv = requireBinding().icon4
                    optionLayout  = requireBinding().layout4
                }
                4 -> {
                    tv = requireBinding().text5
                    iv = requireBinding().icon5
                    optionLayout = requireBinding().layout5
                }
                5 -> {
                    tv = requireBinding().text6
                    iv = requireBinding().icon6
                    optionLayout = requireBinding().layout6
                }
                else ->{
                    tv = null
                    iv = null
                    optionLayout = null
                    logFragmentMessage("count = ${count}")
                }
            }
            // The tag is what isAnswerCorrect compares against correctOptions positions, and
            // DragStartTouchListener puts it into the ClipData.
            optionLayout?.also {layout->
                layout.tag = it.position
            }
            // The text view is shown only when the description is non-empty and is hidden
            // otherwise.
            if(it.description.isNullOrEmpty().not()){
                tv?.let { textView ->
                    textView.setVisible(true)
                    textView.text = it.description
                }
            }else{
                tv?.setVisible(false)
            }
            // Visibility is decided by image, but the drawable is looked up by imageId's string as
            // a resource name.
            if (it.image != null) {
                iv?.let { imageView ->
                    imageView.setVisible(true)
                    imageView.loadImage(
                        requireContext().getDrawableByName(it.imageId.toString())
                    )
                }
            } else {
                iv?.setVisible(false)
            }
            count++
        }

    }

    /**
     * A Success is bound only once per view and only when its data is non-null, a Failure is only
     * printed, and other Result states are ignored.
     */
    fun setupViewModels() {
        launchOnViewLifecycle {
            viewModel.questionFlow.collectLatest{
                when(it){
                    is Result.Success ->{
                        if (questionLoaded){
                            return@collectLatest
                        }
                        it.data?.also { q ->
                            bindQuestion(q)
                        }
                    }
                    is Result.Failure -> {
                        it.throwable.printStackTrace()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        val binding = GridMenuBinding.inflate(layoutInflater, container, false)
        setGridBinding(binding)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached and the flag is cleared before collection starts, so the first
        // emission binds the new view.
        setupDragListeners()
        questionLoaded = false
        setupViewModels()
    }



    /**
     * The empty ACTION_DRAG_STARTED branch still returns true, which Android requires before it
     * delivers DROP and DRAG_ENDED to this slot. Other actions return false, as do exceptions such
     * as a non-View localState.
     */
    private inner class ItemDragListener : View.OnDragListener{
        override fun onDrag(v: View, event: DragEvent):Boolean {
            try{
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {

                    }
                    DragEvent.ACTION_DROP -> {
                        (event.localState as View).apply {
                            val sourceParent = parent as ViewGroup
                            val targetLayout = v as ViewGroup

                            // The dragged view is detached first so that it has no parent when it
                            // is added again. Example: with A in menuUpdate and B in menuBackup,
                            // dragging A onto menuBackup moves B into menuUpdate and A into
                            // menuBackup. Dropping A back on its own slot empties the slot and
                            // then re-adds A.
                            sourceParent.removeView(this)

                            // A slot holds one option: swap out the one already there.
                            if(targetLayout.childCount > 0){
                                val targetView : View = targetLayout.getChildAt(0)
                                targetLayout.removeView(targetView)
                                sourceParent.addView(targetView)
                            }

                            targetLayout.addView(this)
                            sourceParent.invalidate()
                            targetLayout.invalidate()
                            bringToFront()
                            RawResourceDataSource.buildRawResourceUri(R.raw.dropitem)

                        }

                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        // DRAG_ENDED reaches every listener that accepted the drag, so both slots
                        // and the top grid recompute the state here. v is the slot, not the tile.
                        v.visibility = View.VISIBLE
                        quizActivity.setAnswerEnabled(areContainersFilled())
                        // Stores correctness rather than mere completion, so this is true only
                        // when both slots hold the right options in order.
                        viewModel.isAnswered = isAnswerCorrect()
                    }
                    else -> {
                        return false
                    }
                }
            }catch (ex : Exception){
                ex.printStackTrace()
                return false
            }
            return true
        }

    }

    /**
     * Handles drops onto the top grid. A view that is already a child of the grid is left where it
     * is, and every action returns true.
     */
    private inner class DropZoneDragListener : View.OnDragListener{
        override fun onDrag(v: View, ev: DragEvent): Boolean {
            try{
                val draggedView = ev.localState as View
                when(ev.action){
                    DragEvent.ACTION_DROP->{
                        val sourceLayout = draggedView.parent as ViewGroup
                        val targetLayout = v as ViewGroup
                        if(sourceLayout != targetLayout){
                            sourceLayout.removeView(draggedView)
                            targetLayout.addView(draggedView)
                            RawResourceDataSource.buildRawResourceUri(R.raw.dropitem)
                        }

                    }
                    // Re-enables and shows all six tiles, undoing the disabling and hiding done in
                    // DragStartTouchListener wherever the drop landed.
                    DragEvent.ACTION_DRAG_ENDED ->{
                        quizActivity.setAnswerEnabled(areContainersFilled())
                        viewModel.isAnswered = isAnswerCorrect()
                        requireBinding().layout1.isEnabled = true
                        requireBinding().layout1.visibility = View.VISIBLE
                        requireBinding().layout2.isEnabled = true
                        requireBinding().layout2.visibility = View.VISIBLE
                        requireBinding().layout3.isEnabled = true
                        requireBinding().layout3.visibility = View.VISIBLE
                        requireBinding().layout4.isEnabled = true
                        requireBinding().layout4.visibility = View.VISIBLE
                        requireBinding().layout5.isEnabled = true
                        requireBinding().layout5.visibility = View.VISIBLE
                        requireBinding().layout6.isEnabled = true
                        requireBinding().layout6.visibility = View.VISIBLE
                    }
                }
            }catch (ex: Exception){
                // Applies the same reset on failure so that tiles are never left disabled or
                // invisible.
                ex.printStackTrace()
                requireBinding().layout1.isEnabled = true
                requireBinding().layout1.visibility = View.VISIBLE
                requireBinding().layout2.isEnabled = true
                requireBinding().layout2.visibility = View.VISIBLE
                requireBinding().layout3.isEnabled = true
                requireBinding().layout3.visibility = View.VISIBLE
                requireBinding().layout4.isEnabled = true
                requireBinding().layout4.visibility = View.VISIBLE
                requireBinding().layout5.isEnabled = true
                requireBinding().layout5.visibility = View.VISIBLE
                requireBinding().layout6.isEnabled = true
                requireBinding().layout6.visibility = View.VISIBLE
            }
            return true
        }
    }

    /**
     * A drag starts on ACTION_DOWN, with no long press. All tiles are disabled and then only the
     * touched one is re-enabled for the duration of the drag.
     */
    private inner class DragStartTouchListener : View.OnTouchListener{
        override fun onTouch(v: View, ev: MotionEvent):Boolean {
            when(ev.action){
                MotionEvent.ACTION_DOWN -> {
                    requireBinding().layout1.isEnabled = false
                    requireBinding().layout2.isEnabled = false
                    requireBinding().layout3.isEnabled = false
                    requireBinding().layout4.isEnabled = false
                    requireBinding().layout5.isEnabled = false
                    requireBinding().layout6.isEnabled = false
                    v.isEnabled = true
                    // The clip label and text are both the tile's tag string; the drop listeners
                    // read the view from localState, not from the clip.
                    val item = ClipData.Item(v.tag.toString())
                    val data = ClipData(v.tag.toString(),
                        arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                        item)
                    val shadowBuilder = View.DragShadowBuilder(v)
                    // Uses startDrag below API 26 and startDragAndDrop from API 26 on, passing the
                    // tile as local state in both cases.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                        v.startDrag(data,shadowBuilder,v,0)
                    }else{
                        v.startDragAndDrop(data,shadowBuilder,v,0)
                    }

                    // Hides the original tile so that only the shadow shows. It becomes visible
                    // again on ACTION_UP or when the top grid's listener handles DRAG_ENDED.
                    v.visibility = View.INVISIBLE

                }
                MotionEvent.ACTION_UP ->{
                    v.visibility = View.VISIBLE
                }
                else -> {
                    // Moves and other actions return false, so the touch is not consumed.
                    return false
                }
            }
            return true
        }
    }
}
