/*
 * Runs a drag-and-drop ordering quiz. Up to six shuffled options are bound to fixed option
 * containers, and the learner drags them into three answer slots. The answer is correct only when
 * the slots hold, in order, the options whose order is 0, 1 and 2. onFinished fills the
 * home-container map and attaches the touch and drag listeners. onQuestionSelected then binds the
 * question once, guarded by optionsBound. Each option container carries its option's order as its
 * tag, and that tag links the sound lookup, the drag data and the answer check.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.domain.enums.EnumFile
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import app.ui.binding.ContentLayoutBinding
import app.util.getDrawableByName
import app.analytics.loadImage
import app.analytics.logError
import app.analytics.playUri
import app.util.setVisible
import java.util.Locale

class QuizQORD3x2FillFragment : QuizAbstractFragment<ContentLayoutBinding>() {

    /**
     * Holds the inflated layout exposed through the overridden binding property; the code below
     * reads it through requireBinding.
     */
    private var currentBinding: ContentLayoutBinding? = null
    override var binding: ContentLayoutBinding?
        get() = currentBinding
        set(binding) {
            currentBinding = binding
        }

    /**
     * Set once the question has been bound, after which onQuestionSelected does nothing, so
     * repeated calls neither reshuffle the options nor rebuild the sounds.
     */
    private var optionsBound = false

    // Home container of each draggable option, used to send it back when the slots are cleared.
    private lateinit var parentOf: HashMap<View, ViewGroup>
    /**
     * One sound per option, indexed by option order; an option without its own sound file keeps
     * the default drag-start sound.
     */
    private lateinit var soundArray: Array<Uri>

    /**
     * Inflates with the fragment's own layoutInflater rather than the parameter, and stores the
     * binding before returning its root so later requireBinding calls find it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ContentLayoutBinding.inflate(layoutInflater, container, false).also { binding = it }.let {
            requireBinding().root
        }

    // Correct when the three slots hold the options with order 0, 1 and 2.
    override fun isAnswerCorrect(): Boolean = (
            requireBinding().layoutExtra1.getChildAt(0)?.tag == 0 &&
                        requireBinding().layoutExtra2.getChildAt(0)?.tag == 1 &&
                        requireBinding().layoutExtra3.getChildAt(0)?.tag == 2
            )


    /**
     * Binds the question: empties the slots, fills the sound table, wires the title audio, image
     * and text, then spreads the shuffled options over the six containers.
     */
    override fun onQuestionSelected(question: Question) {
        if (!optionsBound) {

            // Any option left in a slot is moved back to its home container, looked up in
            // parentOf, which onFinished fills.
            requireBinding().layoutExtra1.getChildAt(0)?.also {
                requireBinding().layoutExtra1.removeView(it)
                parentOf[it]?.addView(it)
            }
            requireBinding().layoutExtra2.getChildAt(0)?.also {
                requireBinding().layoutExtra2.removeView(it)
                parentOf[it]?.addView(it)
            }
            requireBinding().layoutExtra3.getChildAt(0)?.also {
                requireBinding().layoutExtra3.removeView(it)
                parentOf[it]?.addView(it)
            }
            // The slots were just emptied by the removals above, so this turns the button off.
            requireBinding().actionButton.isEnabled = areAllSlotsFilled()

            // One entry per option, each starting as the drag-start sound; an option's own sound
            // later overwrites index option.order, so every order must be below the option count.
            // Example: three options with orders 0, 1 and 2 give a three-entry array.
            soundArray = Array(question.questionOptions.size) {
                RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_start)
            }

            // Removes itself once playback ends, so every press of the menu button adds it again
            // just before playing.
            val audioListener = object : Player.Listener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean, playbackState: Int
                ) {
                    when (playbackState) {
                        // While the prompt plays, the divider is shown and the action button is
                        // held disabled.
                        Player.STATE_READY -> {
                            if (playWhenReady) {
                                requireBinding().dividerView.setVisible(true)
                                requireBinding().actionButton.isEnabled = false
                            }
                        }
                        // When playback ends, the button comes back only if all three slots are
                        // filled.
                        Player.STATE_ENDED -> {
                            requireBinding().dividerView.setVisible(false)
                            requireBinding().actionButton.isEnabled = areAllSlotsFilled()
                            player?.removeListener(this)
                        }
                    }
                }
            }

            // Asset and drawable names are lowercased with a fixed Brazilian Portuguese locale, so
            // the result does not depend on the device locale.
            val localeBR = Locale("pt", "BR")

            question.questionTitles.also { titles ->

                titles.forEach { questionTitle ->
                    when (questionTitle.type?.code) {
                        // An audio title shows the menu button, whose click plays the lowercased
                        // asset file; callOnClick plays it once right away.
                        EnumFile.AUDIO.code -> {
                            requireBinding().menuButton.apply {
                                setVisible(true)
                                setOnClickListener {
                                    player?.addListener(audioListener)
                                    Uri.parse(
                                        "file:///android_asset/sound/${
                                            questionTitle.file?.name?.lowercase(
                                                localeBR
                                            )
                                        }"
                                    ).apply { player?.playUri(requireContext(), this) }
                                }
                                callOnClick()
                            }
                        }
                        EnumFile.IMAGE.code -> {
                            // The title image name is passed as it is, unlike option image names,
                            // which are lowercased.
                            questionTitle.file?.also {
                                requireBinding().imageLogo.loadImage(
                                    requireContext().getDrawableByName(it.name)
                                )
                                requireBinding().imageLogo.setVisible(true)
                            }
                        }
                        EnumFile.TEXT.code -> {
                            // Reads indexes 0 and 1 of description, so it must have at least two
                            // entries.
                            requireBinding().textNote.text = questionTitle.description[0].toString()
                            requireBinding().textHint.text = questionTitle.description[1].toString()
                        }
                        else -> {}
                    }
                }

                // Position in the shuffled list; it picks which of the six fixed containers shows
                // the option.
                var count = 0

                // Shuffling changes which container holds which order. Example: orders shuffled to
                // 2, 0, 1 put order 2 in layoutTop, 0 in layoutLeft and 1 in layoutCard1, so the
                // correct slots read layoutLeft, layoutCard1, layoutTop.
                question.questionOptions.shuffled().forEach { option ->
                    var text: TextView?
                    var image: AppCompatImageView?
                    var container: View?

                    when (count) {
                        0 -> {
                            container = requireBinding().layoutTop
                            text = requireBinding().titleText
                            image = requireBinding().imageIcon
                        }
                        1 -> {
                            text = requireBinding().subtitleText
                            image = requireBinding().imageArrow
                            container = requireBinding().layoutLeft
                        }
                        2 -> {
                            text = requireBinding().captionText
                            image = requireBinding().imageBadge
                            container = requireBinding().layoutCard1
                        }
                        3 -> {
                            text = requireBinding().labelText
                            image = requireBinding().imageThumb
                            container = requireBinding().layoutRow1
                        }
                        4 -> {
                            text = requireBinding().valueText
                            image = requireBinding().iconStart
                            container = requireBinding().layoutSlot1
                        }
                        5 -> {
                            text = requireBinding().footerText
                            image = requireBinding().imageEnd
                            container = requireBinding().layoutFooter1
                        }
                        else -> {
                            // Options past the sixth are logged and get no views, so at most six
                            // can be shown; their sound is still stored.
                            logError("count = $count")
                            text = null
                            image = null
                            container = null
                        }
                    }

                    // This tag is what isAnswerCorrect compares, and what the touch listener uses
                    // to choose the sound and the drag data.
                    container?.tag = option.order

                    with(option) {
                        // An empty or missing description hides the text view, so an image-only
                        // option shows just its image.
                        if (description.isNullOrEmpty()) {
                            text?.setVisible(false)
                        } else {
                            text?.setVisible(true)
                            text?.text = description
                        }
                        if (option.image != null) {
                            image?.setVisible(true)
                            image?.loadImage(option.image?.name?.lowercase(localeBR)?.let {
                                requireContext().getDrawableByName(it)
                            })
                        } else {
                            image?.setVisible(false)
                        }
                        // The index is option.order, not count, so the sound follows the option
                        // into whichever container it was given.
                        sound?.apply {
                            soundArray[option.order] =
                                Uri.parse("file:///android_asset/sound/${
                                    name.lowercase(localeBR)
                                }")
                        }
                    }
                    count++
                }
            }
            // Set only after every option is bound, so an exception above leaves the next call
            // free to try again.
            optionsBound = true
        }
    }

    /**
     * Each slot must hold exactly one child; ContainerDragListener swaps out any occupant, so a
     * drop never leaves a second child in a slot.
     */
    fun areAllSlotsFilled(): Boolean = (
            requireBinding().layoutExtra1.childCount == 1
                        && requireBinding().layoutExtra2.childCount == 1
                        && requireBinding().layoutExtra3.childCount == 1
            )

    override fun onFinished() {

        // Maps each draggable option container to its home container; onQuestionSelected uses it
        // to send options back from the slots.
        parentOf = hashMapOf(
            requireBinding().layoutTop to requireBinding().layoutBottom,
            requireBinding().layoutLeft to requireBinding().layoutRight,
            requireBinding().layoutCard1 to requireBinding().layoutCard2,
            requireBinding().layoutRow1 to requireBinding().layoutRow2,
            requireBinding().layoutSlot1 to requireBinding().layoutSlot2,
            requireBinding().layoutFooter1 to requireBinding().layoutFooter2,
        )

        // The three answer slots accept drops and swap out any option already there.
        requireBinding().layoutExtra1.setOnDragListener(ContainerDragListener())
        requireBinding().layoutExtra2.setOnDragListener(ContainerDragListener())
        requireBinding().layoutExtra3.setOnDragListener(ContainerDragListener())

        // Home containers accept drops too, so an option can be taken back out of a slot; it may
        // land in any home container, not only its own.
        requireBinding().layoutBottom.setOnDragListener(OptionDragListener())
        requireBinding().layoutRight.setOnDragListener(OptionDragListener())
        requireBinding().layoutCard2.setOnDragListener(OptionDragListener())
        requireBinding().layoutRow2.setOnDragListener(OptionDragListener())
        requireBinding().layoutSlot2.setOnDragListener(OptionDragListener())
        requireBinding().layoutFooter2.setOnDragListener(OptionDragListener())
        // Touching an option container starts dragging it.
        requireBinding().layoutTop.setOnTouchListener(OptionTouchListener())
        requireBinding().layoutLeft.setOnTouchListener(OptionTouchListener())
        requireBinding().layoutCard1.setOnTouchListener(OptionTouchListener())
        requireBinding().layoutRow1.setOnTouchListener(OptionTouchListener())
        requireBinding().layoutSlot1.setOnTouchListener(OptionTouchListener())
        requireBinding().layoutFooter1.setOnTouchListener(OptionTouchListener())

        // Disables itself and shows the divider before calling setupPlayer.
        requireBinding().actionButton.setOnClickListener {
            it.isEnabled = false
            requireBinding().dividerView.setVisible(true)
            setupPlayer()
        }
    }

    /**
     * Starts a drag on touch down and passes the touched view as local state, which both drag
     * listeners cast back to a View.
     */
    inner class OptionTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            return when (event.action) {
                // All six options are disabled while one is dragged, and OptionDragListener
                // enables them again on drag end; the touched one is enabled again straight away.
                MotionEvent.ACTION_DOWN -> {
                    requireBinding().layoutTop.isEnabled = false
                    requireBinding().layoutLeft.isEnabled = false
                    requireBinding().layoutCard1.isEnabled = false
                    requireBinding().layoutRow1.isEnabled = false
                    requireBinding().layoutSlot1.isEnabled = false
                    requireBinding().layoutFooter1.isEnabled = false
                    // Plays the option's sound, looked up by the order stored in its tag.
                    player?.playUri(
                        requireContext(), soundArray[view.tag.toString().toInt()]
                    )

                    view.isEnabled = true

                    // The clip carries the order tag as plain text; the listeners in this class
                    // read only the local state.
                    val data = ClipData.Item(view.tag.toString())
                    val dragData = ClipData(
                        view.tag.toString(), arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), data
                    )
                    val shadowBuilder = View.DragShadowBuilder(view)

                    // Below API 26 the deprecated startDrag is called with the same arguments.
                    if (Build.VERSION.SDK_INT < 26) {
                        @Suppress("DEPRECATION") view.startDrag(
                            dragData, shadowBuilder, view, 0
                        )
                    } else {
                        view.startDragAndDrop(
                            dragData, shadowBuilder, view, 0
                        )
                    }

                    // The touched view is hidden while its shadow is dragged; it is shown again on
                    // touch up or when OptionDragListener handles the drag end.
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

    // Drop target for the answer slots; an option already placed there goes back to the dragged option's parent.
    inner class ContainerDragListener : View.OnDragListener {
        /**
         * Returning true for drag start keeps this slot receiving events for the drag, including
         * the drop; unhandled actions return false.
         */
        override fun onDrag(view: View, event: DragEvent): Boolean {
            return try {

                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                    }
                    DragEvent.ACTION_DROP -> {
                        val draggable = event.localState as View
                        val oldParent = draggable.parent as ViewGroup
                        val newParent = view as ViewGroup

                        // Example: dragging option A from its home onto a slot holding B leaves B
                        // in A's home container and A in the slot. Dropping A back onto its own
                        // slot removes it, finds the slot empty and adds it again.
                        oldParent.removeView(draggable)

                        if (newParent.childCount > 0) {
                            val reserve = newParent.getChildAt(0)
                            newParent.removeView(reserve)
                            oldParent.addView(reserve)
                        }

                        newParent.addView(draggable)

                        oldParent.invalidate()
                        newParent.invalidate()

                        draggable.bringToFront()

                        // The drop sound plays on every slot drop, including a drop onto the same
                        // slot.
                        player?.playUri(
                            context = requireContext(),
                            uri = RawResourceDataSource.buildRawResourceUri(R.raw.puff_104296)
                        )
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        // Every slot's listener recomputes the button when any drag ends, whether
                        // or not that slot got the drop.
                        requireBinding().actionButton.isEnabled = areAllSlotsFilled()
                    }
                    else -> return false
                }
                true
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return false
            }
        }

    }

    /**
     * Drop target for the home containers, which also restores every option's enabled state and
     * visibility when a drag ends.
     */
    inner class OptionDragListener : View.OnDragListener {
        override fun onDrag(view: View, event: DragEvent): Boolean = try {

            // Cast for every event, so a drag whose local state is not a View goes straight to the
            // catch block.
            val draggable = event.localState as View

            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                }
                DragEvent.ACTION_DROP -> {

                    val oldParent = draggable.parent as ViewGroup
                    val newParent = view as ViewGroup

                    // Dropping onto the container the option already sits in changes nothing and
                    // plays no sound.
                    if (oldParent != newParent) {
                        oldParent.removeView(draggable)
                        newParent.addView(draggable)

                        player?.playUri(
                            context = requireContext(),
                            uri = RawResourceDataSource.buildRawResourceUri(R.raw.puff_104296)
                        )
                    }
                    // Recomputed here because moving an option out of a slot can leave that slot
                    // empty.
                    requireBinding().actionButton.isEnabled = areAllSlotsFilled()
                }
                // Each of the six home listeners runs this on drag end, setting the same values
                // each time; it also shows the dragged option again when it was dropped outside
                // every target.
                DragEvent.ACTION_DRAG_ENDED -> {
                    requireBinding().layoutTop.apply {
                        isEnabled = true
                        visibility = View.VISIBLE
                    }
                    requireBinding().layoutLeft.apply {
                        isEnabled = true
                        visibility = View.VISIBLE
                    }
                    requireBinding().layoutCard1.apply {
                        isEnabled = true
                        visibility = View.VISIBLE
                    }
                    requireBinding().layoutRow1.apply {
                        isEnabled = true
                        visibility = View.VISIBLE
                    }
                    requireBinding().layoutSlot1.apply {
                        isEnabled = true
                        visibility = View.VISIBLE
                    }
                    requireBinding().layoutFooter1.apply {
                        isEnabled = true
                        visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }
            true
        } catch (e: java.lang.Exception) {
            // On failure the options are still restored, so none stays hidden or disabled, and the
            // event is reported as handled.
            e.printStackTrace()
            requireBinding().layoutTop.apply {
                isEnabled = true
                visibility = View.VISIBLE
            }
            requireBinding().layoutLeft.apply {
                isEnabled = true
                visibility = View.VISIBLE
            }
            requireBinding().layoutCard1.apply {
                isEnabled = true
                visibility = View.VISIBLE
            }
            requireBinding().layoutRow1.apply {
                isEnabled = true
                visibility = View.VISIBLE
            }
            requireBinding().layoutSlot1.apply {
                isEnabled = true
                visibility = View.VISIBLE
            }
            requireBinding().layoutFooter1.apply {
                isEnabled = true
                visibility = View.VISIBLE
            }
            true
        }
    }

}
