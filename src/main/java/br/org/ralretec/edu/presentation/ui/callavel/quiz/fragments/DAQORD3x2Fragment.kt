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
import extensions.logMessage
import app.util.setVisible
import kotlinx.coroutines.flow.collectLatest
import app.presentation.viewmodel.Result

class DAQORD3x2Fragment : BaseQuizFragment<GridMenuBinding>() {

    private var binding : GridMenuBinding? = null
    private var rawUris : Array<Uri>? = null
    private var questionLoaded = false

    override fun setBinding(gridBinding: GridMenuBinding) {
        binding = gridBinding
    }

    override fun getBinding() = binding

    // True only when both answer slots hold exactly one option.
    fun areContainersFilled(): Boolean {
        val res = requireBinding().answerSlot1.childCount == 1
        return if (requireBinding().answerSlot2.childCount == 1) res else false
    }

    fun setupDragListeners(){
        requireBinding().answerSlot1.setOnDragListener(ItemDragListener())
        requireBinding().answerSlot2.setOnDragListener(ItemDragListener())
        requireBinding().optionsContainer.setOnDragListener(DropZoneDragListener())
        requireBinding().option1.setOnTouchListener(DragStartTouchListener())
        requireBinding().option2.setOnTouchListener(DragStartTouchListener())
        requireBinding().option3.setOnTouchListener(DragStartTouchListener())
        requireBinding().option4.setOnTouchListener(DragStartTouchListener())
        requireBinding().option5.setOnTouchListener(DragStartTouchListener())
        requireBinding().option6.setOnTouchListener(DragStartTouchListener())
    }

    /**
     * Any options left in the answer slots go back to the options area first, so the slots start
     * empty for this question.
     */
    override fun bindQuestion(question: DAQuestion) {
        questionLoaded = true
        var count = 0
        var iv : ImageView? = null
        var tv : TextView? = null
        var v : View? = null
        requireBinding().answerSlot1.getChildAt(0)?.let {
            requireBinding().answerSlot1.removeView(it)
            requireBinding().optionsContainer.addView(it)
        }
        requireBinding().answerSlot2.getChildAt(0)?.let {
            requireBinding().answerSlot2.removeView(it)
            requireBinding().optionsContainer.addView(it)
        }
        // One entry per option, null options included, so its size matches question.options.
        rawUris =  question.options!!.map{
            RawResourceDataSource.buildRawResourceUri(R.raw.rightitem)
        }.toTypedArray()

        question.titles!!.filterNotNull().forEach { qt ->
            when (qt.typeId) {
                EnumFile.AUDIO.code -> {
                    val audioButton = requireBinding().audioButton!!
                    audioButton.setVisible(true)
                    audioButton.setOnClickListener {
                        playAudio(
                            getAppContext().getFileStreamPath(qt.fileId.toString())
                        )
                    }
                    // Plays the title audio once as soon as the question is bound.
                    audioButton.callOnClick()
                }
            }
        }

        // count only advances on non-null options: for options [a, null, b], b fills option2.
        // Beyond six options there is no view, so the option is logged and skipped. Option views
        // past the last one are left as they are.
        question.options?.filterNotNull()?.forEach {
            when(count){
                0 -> {
                    tv = requireBinding().optionText1
                    iv = requireBinding().optionImage1
                    v = requireBinding().option1
                }
                1->{
                    tv = requireBinding().optionText2
                    iv = requireBinding().optionImage2
                    v = requireBinding().option2
                }
                2 -> {
                    tv = requireBinding().optionText3
                    iv = requireBinding().optionImage3
                    v = requireBinding().option3
                }
                3 -> {
                    tv  = requireBinding().optionText4
                    iv = requireBinding().optionImage4
                    v  = requireBinding().option4
                }
                4 -> {
                    tv = requireBinding().optionText5
                    iv = requireBinding().optionImage5
                    v = requireBinding().option5
                }
                5 -> {
                    tv = requireBinding().optionText6
                    iv = requireBinding().optionImage6
                    v = requireBinding().option6
                }
                else ->{
                    tv = null
                    iv = null
                    v = null
                    logMessage(this, "count = ${count}")
                }
            }
            // Read back as the drag's clip data when this option is touched.
            v?.also {vl->
                vl.tag = it.position
            }
            if(it.description.isNullOrEmpty().not()){
                tv?.let { vl->
                    vl.setVisible(true)
                    vl.text = it.description
                }
            }else{
                tv?.setVisible(false)
            }
            if (it.image != null) {
                iv?.let { vl->
                    vl.setVisible(true)
                    vl.loadImage(
                        requireContext().getDrawableByName(it.imageId.toString())
                    )
                }
            } else {
                iv?.setVisible(false)
            }
            count++
        }

    }

    override fun setupViewModels() {
        launchOnViewLifecycle {
            quizViewModel().questionState.collectLatest{
                when(it){
                    is Result.Success ->{
                        // Only the first successful question is bound; later emissions are ignored
                        // for this view.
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
        val binding = GridMenuBinding.inflate(layoutInflater, container, false)
        // Stored before requireBinding() is called on it.
        setBinding(binding)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before collecting, so options are draggable as soon as a question is
        // bound.
        setupDragListeners()
        setupViewModels()
    }



    /**
     * Listener for the two answer slots. Returning true for ACTION_DRAG_STARTED (empty branch)
     * keeps the slot receiving the drop and ACTION_DRAG_ENDED for this drag; other in-between
     * actions return false.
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
                    // Recomputed on every drag end so the host's answer state follows any move,
                    // including a drop outside any zone.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        v.visibility = View.VISIBLE
                        quizHost().setAnswerReady(areContainersFilled())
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
     * Options area. Its ACTION_DRAG_ENDED branch is what undoes the disabling and hiding done when
     * a drag starts.
     */
    private inner class DropZoneDragListener : View.OnDragListener{
        override fun onDrag(v: View, ev: DragEvent): Boolean {
            try{
                val v1 = ev.localState as View
                when(ev.action){
                    DragEvent.ACTION_DROP->{
                        val sourceLayout = v1.parent as ViewGroup
                        val targetLayout = v as ViewGroup
                        // Dropping onto the area the option already sits in leaves it where it is.
                        if(sourceLayout != targetLayout){
                            sourceLayout.removeView(v1)
                            targetLayout.addView(v1)
                            RawResourceDataSource.buildRawResourceUri(R.raw.dropitem)
                        }

                    }
                    DragEvent.ACTION_DRAG_ENDED ->{
                        quizHost().setAnswerReady(areContainersFilled())
                        requireBinding().option1.isEnabled = true
                        requireBinding().option1.visibility = View.VISIBLE
                        requireBinding().option2.isEnabled = true
                        requireBinding().option2.visibility = View.VISIBLE
                        requireBinding().option3.isEnabled = true
                        requireBinding().option3.visibility = View.VISIBLE
                        requireBinding().option4.isEnabled = true
                        requireBinding().option4.visibility = View.VISIBLE
                        requireBinding().option5.isEnabled = true
                        requireBinding().option5.visibility = View.VISIBLE
                        requireBinding().option6.isEnabled = true
                        requireBinding().option6.visibility = View.VISIBLE
                    }
                }
            }catch (ex: Exception){
                // Any failure restores every option, so a broken drag cannot leave options
                // disabled or invisible.
                ex.printStackTrace()
                requireBinding().option1.isEnabled = true
                requireBinding().option1.visibility = View.VISIBLE
                requireBinding().option2.isEnabled = true
                requireBinding().option2.visibility = View.VISIBLE
                requireBinding().option3.isEnabled = true
                requireBinding().option3.visibility = View.VISIBLE
                requireBinding().option4.isEnabled = true
                requireBinding().option4.visibility = View.VISIBLE
                requireBinding().option5.isEnabled = true
                requireBinding().option5.visibility = View.VISIBLE
                requireBinding().option6.isEnabled = true
                requireBinding().option6.visibility = View.VISIBLE
            }
            return true
        }
    }

    private inner class DragStartTouchListener : View.OnTouchListener{
        override fun onTouch(v: View, ev: MotionEvent):Boolean {
            when(ev.action){
                // Disables every other option so only the touched one can be dragged. The view
                // itself is the drag's local state, which both drop listeners cast back to View.
                MotionEvent.ACTION_DOWN -> {
                    requireBinding().option1.isEnabled = false
                    requireBinding().option2.isEnabled = false
                    requireBinding().option3.isEnabled = false
                    requireBinding().option4.isEnabled = false
                    requireBinding().option5.isEnabled = false
                    requireBinding().option6.isEnabled = false
                    v.isEnabled = true
                    // The tag is the option's position, set in bindQuestion.
                    val item = ClipData.Item(v.tag.toString())
                    val data = ClipData(v.tag.toString(),
                        arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                        item)
                    val shadowBuilder = View.DragShadowBuilder(v)
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                        v.startDrag(data,shadowBuilder,v,0)
                    }else{
                        v.startDragAndDrop(data,shadowBuilder,v,0)
                    }

                    // Hidden while its drag shadow is shown; made visible again on ACTION_UP or
                    // drag end.
                    v.visibility = View.INVISIBLE

                }
                MotionEvent.ACTION_UP ->{
                    v.visibility = View.VISIBLE
                }
                else -> {
                    return false
                }
            }
            return true
        }
    }
}
