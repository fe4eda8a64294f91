/*
 * Runs a three-option ordering question. Each option view starts in its own inner layout, and the
 * user drags options into three answer containers. The answer is right when the containers, from
 * first to third, hold the options tagged with order 0, 1 and 2. onFinished wires the touch and
 * drag listeners and must run before onQuestionSelected, which empties the containers, plays the
 * title video and fills in the shuffled options. The action button is enabled only when all
 * containers are filled and the overlay view, shown while the player is ready, is hidden.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import app.ui.binding.VideoPlayerBinding4
import app.util.getDrawableByName
import app.analytics.loadImage
import app.analytics.logError
import app.analytics.playUri
import app.util.setVisible
import java.util.Locale
import br.org.ralretec.edu.R

class QuizQORD1x3VideoFragment : QuizAbstractFragment<VideoPlayerBinding4>() {

    override var binding: VideoPlayerBinding4? = null

    override fun onFinished() {
        super.playerView = requireBinding().playerView
        // Records each option's home inner layout so onQuestionSelected can send options back.
        // Being lateinit, it must be set here before onQuestionSelected runs, or reading it
        // throws.
        parentOf = hashMapOf(
            requireBinding().firstLayout to requireBinding().firstInnerLayout,
            requireBinding().secondLayout to requireBinding().secondInnerLayout,
            requireBinding().thirdLayout to requireBinding().thirdInnerLayout
        )
        // The inner layouts also accept drops, so an option can be dragged out of a container into
        // any inner layout.
        requireBinding().firstInnerLayout.setOnDragListener(SlotDragListener())
        requireBinding().secondInnerLayout.setOnDragListener(SlotDragListener())
        requireBinding().thirdInnerLayout.setOnDragListener(SlotDragListener())
        // Drags start from these touch listeners. The option view itself is passed as the drag's
        // local state, which each drag listener casts back to View.
        requireBinding().firstLayout.setOnTouchListener(OptionTouchListener())
        requireBinding().secondLayout.setOnTouchListener(OptionTouchListener())
        requireBinding().thirdLayout.setOnTouchListener(OptionTouchListener())
        requireBinding().firstContainer.setOnDragListener(ContainerDragListener())
        requireBinding().secondContainer.setOnDragListener(ContainerDragListener())
        requireBinding().thirdContainer.setOnDragListener(ContainerDragListener())
        // Disables itself and shows the overlay before starting the inherited player. Only
        // onPlayerStateChanged and the drag-end handlers turn it back on, once the overlay is
        // hidden and all three containers are filled.
        requireBinding().actionButton.setOnClickListener { view ->
            view.isEnabled = false
            requireBinding().view.setVisible(true)
            setupPlayer()
        }
    }

    override fun isAnswerCorrect(): Boolean {
        // Compares the tag of each container's first child with that container's position. An
        // empty container gives a null tag and fails. For example, options with order 0, 1 and 2
        // placed first, second and third give true; swapping any two gives false.
        return requireBinding().firstContainer.getChildAt(0)?.tag == 0 && requireBinding().secondContainer.getChildAt(0)?.tag == 1 && requireBinding().thirdContainer.getChildAt(0)?.tag == 2
    }

    private lateinit var parentOf: HashMap<View, ViewGroup>

    fun areSlotsFilled(): Boolean {
        // Requires exactly one child in each container; ContainerDragListener replaces an occupant
        // rather than stacking a second option.
        val filled = requireBinding().firstContainer.childCount == 1 && requireBinding().secondContainer.childCount == 1 && requireBinding().thirdContainer.childCount == 1
        ViewConfiguration.getLongPressTimeout()
        return filled
    }

    override fun onQuestionSelected(question: Question) {
        // Moves any option left in a container back to its home layout from parentOf, so each
        // question starts with empty containers and the button computed below disabled.
        requireBinding().firstContainer.getChildAt(0)?.let { view ->
            requireBinding().firstContainer.removeView(view)
            parentOf[view]?.addView(view)
        }
        requireBinding().secondContainer.getChildAt(0)?.let { view ->
            requireBinding().secondContainer.removeView(view)
            parentOf[view]?.addView(view)
        }
        requireBinding().thirdContainer.getChildAt(0)?.let { view ->
            requireBinding().thirdContainer.removeView(view)
            parentOf[view]?.addView(view)
        }
        requireBinding().actionButton.isEnabled = areSlotsFilled()
        // Every option starts with the drag-start sound; an option that has its own sound
        // overwrites its entry in the loop below.
        soundArray = Array(question.questionOptions.size) {
            RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_start)
        }
        question.questionTitles.forEach { qt ->
            when (qt.type?.code) {
                EnumFile.VIDEO.code -> qt.file?.let { file ->
                    val uri = "file:///android_asset/video/${file.name.lowercase(Locale.getDefault())}".toUri()
                    secondPlayer?.let { player ->
                        player.playUri(requireContext(), uri)
                    }
                }
                else -> logError("qt.type.code = ${qt.type?.code}")
            }
        }
        // Options are shuffled and placed into the three layouts by position. A fourth or later
        // option gets no views and is only logged, though its sound entry is still written.
        question.questionOptions.shuffled().forEachIndexed { i, qo ->
            val textView: TextView?
            val qoIV: AppCompatImageView?
            val qoImage: View?
            when (i) {
                0 -> {
                    textView = requireBinding().firstText
                    qoIV = requireBinding().firstImage
                    qoImage = requireBinding().firstLayout
                }
                1 -> {
                    textView = requireBinding().secondText
                    qoIV = requireBinding().secondImage
                    qoImage = requireBinding().secondLayout
                }
                2 -> {
                    textView = requireBinding().thirdText
                    qoIV = requireBinding().thirdImage
                    qoImage = requireBinding().thirdLayout
                }
                else -> {
                    textView = null
                    qoIV = null
                    qoImage = null
                    logError("count = $i")
                }
            }
            // The tag holds the option's order, not its display position, and both isAnswerCorrect
            // and OptionTouchListener read it. For example, if the option with order 2 is shuffled
            // to index 0, firstLayout is tagged 2 and belongs in the third container.
            qoImage?.tag = qo.order
            if (qo.description.isNullOrEmpty()) {
                textView?.setVisible(false)
            } else {
                textView?.setVisible(true)
                textView?.text = qo.description
            }
            if (qo.image == null) {
                qoIV?.setVisible(false)
            } else if (qoIV != null) {
                qoIV.setVisible(true)
                val name = qo.image!!.name.lowercase(Locale.getDefault())
                val drawable = requireContext().getDrawableByName(name)
                qoIV.loadImage(drawable)
            }
            qo.sound?.let {
                val name = it.name.lowercase(Locale.getDefault())
                val uri = "file:///android_asset/sound/$name".toUri()
                // The modulo keeps the write inside the array; with three options, orders 0 to 2
                // map to themselves.
                soundArray[qo.order % soundArray.size] = uri
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoPlayerBinding4.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    /**
     * Holds one sound per option, indexed by option order. It is set in onQuestionSelected, so a
     * touch before that throws on the uninitialized lateinit.
     */
    private lateinit var soundArray: Array<Uri>

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The overlay serves as the playback flag. While the player is ready it covers the options
        // and the button stays off; when playback ends it is hidden and the button follows
        // areSlotsFilled.
        when (playbackState) {
            Player.STATE_ENDED -> {
                requireBinding().view.setVisible(false)
                requireBinding().actionButton.isEnabled = areSlotsFilled()
            }
            Player.STATE_READY -> {
                requireBinding().view.setVisible(true)
                requireBinding().actionButton.isEnabled = false
            }
        }
    }

    /**
     * Handles drops on the inner layouts, taking an option back out of the answer containers.
     */
    inner class SlotDragListener : View.OnDragListener {
        override fun onDrag(view: View, dragEvent: DragEvent): Boolean {
            return try {
                // The cast runs for every event, and returning true on DRAG_STARTED is what lets
                // this layout receive the drop. A local state that is not a View throws and falls
                // into the catch.
                val draggedView = dragEvent.localState as View
                when (dragEvent.action) {
                    DragEvent.ACTION_DROP -> {
                        val draggedParent = draggedView.parent as ViewGroup
                        val targetParent = view as ViewGroup
                        // Dropping an option on the layout it already sits in moves nothing and
                        // plays no sound.
                        if (draggedParent != targetParent) {
                            draggedParent.removeView(draggedView)
                            targetParent.addView(draggedView)
                            val uri = RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_end)
                            player?.playUri(requireContext(), uri)
                        }
                        requireBinding().actionButton.isEnabled = areSlotsFilled() && requireBinding().view.visibility != View.VISIBLE
                    }
                    // Makes all three options visible and enabled again, undoing what
                    // OptionTouchListener did on ACTION_DOWN.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        requireBinding().firstLayout.isEnabled = true
                        requireBinding().firstLayout.visibility = View.VISIBLE
                        requireBinding().secondLayout.isEnabled = true
                        requireBinding().secondLayout.visibility = View.VISIBLE
                        requireBinding().thirdLayout.isEnabled = true
                        requireBinding().thirdLayout.visibility = View.VISIBLE
                    }
                    else -> {

                    }
                }
                true
            } catch (e: Exception) {
                // On failure the options are restored as at drag end, so none stays hidden or
                // disabled, and false reports the event as unhandled.
                e.printStackTrace()
                requireBinding().firstLayout.isEnabled = true
                requireBinding().firstLayout.visibility = View.VISIBLE
                requireBinding().secondLayout.isEnabled = true
                requireBinding().secondLayout.visibility = View.VISIBLE
                requireBinding().thirdLayout.isEnabled = true
                requireBinding().thirdLayout.visibility = View.VISIBLE
                false
            }
        }
    }

    /**
     * Starts a drag as soon as an option is pressed, without waiting for a long press.
     */
    inner class OptionTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            return when (motionEvent.action) {
                // Disables all options, then re-enables only the pressed one below, so just that
                // option is enabled during the drag.
                MotionEvent.ACTION_DOWN -> {
                    requireBinding().firstLayout.isEnabled = false
                    requireBinding().secondLayout.isEnabled = false
                    requireBinding().thirdLayout.isEnabled = false

                    // Plays the pressed option's sound, found by the order stored in its tag.
                    player?.playUri(requireContext(), soundArray[view.tag.toString().toInt()])

                    view.isEnabled = true
                    val dragShadowBuilder = View.DragShadowBuilder(view)
                    // The clip carries the tag as its label and as plain text, but the listeners
                    // read the view from the local state, not from the clip.
                    val clipData = ClipData(view.tag.toString(), arrayOf("text/plain"), ClipData.Item(view.tag.toString()))
                    // Below Android O the deprecated startDrag is called. Both branches pass the
                    // view as local state with no flags.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        @Suppress("DEPRECATION")
                        view.startDrag(clipData, dragShadowBuilder, view, 0)
                    } else {
                        view.startDragAndDrop(clipData, dragShadowBuilder, view, 0)
                    }
                    // Hides the original while its shadow is dragged; SlotDragListener's drag-end
                    // branch makes it visible again.
                    view.visibility = View.INVISIBLE
                    true
                }
                MotionEvent.ACTION_UP -> {
                    view.visibility = View.VISIBLE
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Handles drops on the three answer containers, swapping options so a container holds at most
     * one.
     */
    inner class ContainerDragListener : View.OnDragListener {
        override fun onDrag(view: View, dragEvent: DragEvent): Boolean {
            return try {
                // Only DRAG_STARTED, DROP and DRAG_ENDED return true; entered, location and exited
                // events return false.
                when (dragEvent.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        // Accept the drag so this container receives the drop
                    }
                    DragEvent.ACTION_DROP -> {
                        val draggedView = dragEvent.localState as View
                        val draggedParent = draggedView.parent as ViewGroup
                        val targetParent = view as ViewGroup
                        // Removing the view first matters when an option is dropped on its own
                        // container: the container then has no children, and the option is simply
                        // added back.
                        draggedParent.removeView(draggedView)
                        // An occupied container hands its option to the dragged option's former
                        // parent. For example, dragging A from the first container onto the
                        // second, which holds B, leaves B in the first and A in the second. If A
                        // came from an inner layout, B lands in that inner layout.
                        if (targetParent.childCount > 0) {
                            val targetView = targetParent.getChildAt(0)
                            targetParent.removeView(targetView)
                            draggedParent.addView(targetView)
                        }
                        targetParent.addView(draggedView)
                        draggedParent.invalidate()
                        targetParent.invalidate()
                        draggedView.bringToFront()
                        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_end)
                        player?.playUri(requireContext(), uri)
                    }
                    // The button is refreshed when the drag ends, and stays disabled while the
                    // overlay is visible.
                    DragEvent.ACTION_DRAG_ENDED -> requireBinding().actionButton.isEnabled = areSlotsFilled() && requireBinding().view.visibility != View.VISIBLE
                    else -> return false
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
