/*
 * Runs one aptitude question screen where the learner drags an image into a drop zone while short
 * audio clips play through a SimpleExoPlayer. The player is built when the fragment becomes
 * visible and released when it leaves, and the instruction clip plays at once with the fragment
 * registered as a player listener. While a clip is ready, the next button is disabled; when the
 * instructions end, the blank page is hidden and the button comes back only if the drop zone
 * already holds the image. Dropping the image moves it into the zone and enables next, and tapping
 * next plays a feedback clip, then navigates to the fourth question with this fragment's arguments
 * once that clip ends.
 */
package br.org.ralretec.edu.presentation.ui.aptitude

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import app.resid.ViewIds
import app.util.navigateIfNotCurrent
import app.util.playVideo
import app.util.setVisible
import br.org.ralretec.edu.R
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class AptitudeQuestion3Fragment : Fragment(), Player.Listener {

    /**
     * Set only by initAudioPlayer, so every listener that plays audio relies on onStart or
     * onResume having run first.
     */
    lateinit var audioPlayer: SimpleExoPlayer

    private fun replayInstructions() {
        playRatoAudio()
    }

    /**
     * The view is the tapped next button, disabled here so a second tap cannot start a second
     * feedback clip and navigation.
     */
    private fun onNextButtonClick(view: View) {
        // show the blank page and lock the button until the feedback sound ends
        requireView().run {
            findViewById<View>(ViewIds.blankPage)!!.setVisible(true)
            view.isEnabled = false

            val video = RawResourceDataSource.buildRawResourceUri(R.raw.feedback_button_next)
            audioPlayer.playVideo(requireContext(), video)
            // This listener reacts only to the end state, so navigation waits for the feedback
            // clip to finish rather than firing on the tap.
            audioPlayer.addListener(object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // playback ended
                    if (playbackState == 4)
                        NavHostFragment.findNavController(this@AptitudeQuestion3Fragment).navigateIfNotCurrent(
                            R.id.action_aptitudeQuestion3Fragment_to_aptitudeQuestion4Fragment,
                            arguments,
                            NavOptions.Builder().setEnterAnim(R.anim.nav_default_enter_anim).build()
                        )
                }
            })
        }
    }

    /**
     * Needs the inflated view, which is why onViewCreated calls it.
     */
    fun setUpListeners() {
        requireView().run {
            // Sets up view-drag layout
            findViewById<ImageView>(ViewIds.dragImage)!!.setOnTouchListener(DragStartTouchListener())
            // A click restores the image if the touch ended without an ACTION_UP that would have
            // made it visible again.
            findViewById<ImageView>(ViewIds.dragImage)!!.setOnClickListener(ShowOnClickListener())

            findViewById<ConstraintLayout>(ViewIds.dropZone)!!.setOnDragListener(DropDragListener())

            findViewById<AppCompatImageButton>(ViewIds.replayButton)!!.setOnClickListener { replayInstructions() }

            findViewById<AppCompatButton>(ViewIds.nextButton)!!.setOnClickListener { onNextButtonClick(it) }
        }
    }

    /** Overrides */

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // player ready
            3 -> {
                // Ready fires for any clip played while the fragment is still registered, so the
                // button also stays off during drag feedback heard before the instructions end.
                requireView().findViewById<AppCompatButton>(ViewIds.nextButton)!!.isEnabled = false
            }

            // playback ended
            4 -> {
                requireView().run {
                    findViewById<View>(ViewIds.blankPage)!!.setVisible(false)

                    // enable next button if view in drop zone
                    val dropZone = findViewById<ConstraintLayout>(ViewIds.dropZone)!!
                    // Counts on the drop zone having exactly two children, as after
                    // DropDragListener adds the image to it.
                    if (dropZone.childCount == 2) {
                        findViewById<AppCompatButton>(ViewIds.nextButton)!!.isEnabled = true
                    }
                }
                // Unregisters after the first end, so later clips no longer hide the blank page or
                // toggle the button until playRatoAudio registers it again.
                audioPlayer.removeListener(this)
            }
        }
    }

    /** Lifecycle */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_aptitude_question3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpListeners()
    }

    override fun onStart() {
        super.onStart()
        // Above API 23 the player lives from onStart to onStop, and at 23 or below from onResume
        // to onPause, so each create is matched by one release.
        if (Util.SDK_INT > 23) initAudioPlayer()
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) pauseAudio()
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) initAudioPlayer()
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) pauseAudio()
    }

    /** Audio */
    fun initAudioPlayer() {
        audioPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        playRatoAudio()
    }

    fun playRatoAudio() {
        val video = RawResourceDataSource.buildRawResourceUri(R.raw.apt_rato)

        // Registered before playback starts, so the ready and ended changes of this clip reach
        // onPlayerStateChanged.
        audioPlayer.addListener(this@AptitudeQuestion3Fragment)
        audioPlayer.playVideo(requireContext(), video)
    }

    fun pauseAudio() {
        // Releases rather than pauses, so the player cannot be reused, and initAudioPlayer builds
        // a fresh one on the next start.
        audioPlayer.release()
    }

    /**
     * Custom touch listener that handles the start drag event for object chosen by player
     */
    inner class DragStartTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val video = RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_start)
                    audioPlayer.playVideo(requireContext(), video)

                    // The clip data is empty; the dragged view itself travels as local state,
                    // which DropDragListener reads back.
                    val clipData = ClipData.newPlainText("", "")
                    val builder = View.DragShadowBuilder(v)
                    // startDrag is deprecated from API 26, where startDragAndDrop takes the same
                    // arguments.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        @Suppress("DEPRECATION")
                        v.startDrag(clipData, builder, v, 0)
                    } else {
                        v.startDragAndDrop(clipData, builder, v, 0)
                    }
                    // Hides the original while its shadow is dragged; ACTION_DRAG_ENDED in
                    // DropDragListener shows it again.
                    v.visibility = View.INVISIBLE
                    true
                }
                MotionEvent.ACTION_UP -> {
                    v.visibility = View.VISIBLE
                    true
                }
                else -> false
            }
        }
    }

    /** Custom drag listener that moves the dropped view into the drop zone */
    inner class DropDragListener : View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            return try {
                when (event.action) {
                    DragEvent.ACTION_DROP -> {
                        // The local state is the view passed to startDrag in
                        // DragStartTouchListener.
                        val view = event.localState as View
                        val owner = view.parent as ViewGroup
                        val container = v as ViewGroup

                        // A view that still has a parent cannot be added to another group, so it
                        // is detached first.
                        owner.removeView(view)
                        container.addView(view)
                        owner.invalidate()
                        container.invalidate()
                        view.bringToFront()

                        val video = RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_end)
                        audioPlayer.playVideo(requireContext(), video)

                        // Enable next button
                        this@AptitudeQuestion3Fragment.view
                            ?.findViewById<AppCompatButton>(ViewIds.nextButton)?.isEnabled = true
                    }
                    // Arrives whether or not the drop succeeded, so the image never stays
                    // invisible after a drag.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        val view = event.localState as View
                        view.visibility = View.VISIBLE
                    }
                }
                // Returning true, including for the drag start, keeps the zone receiving later
                // events such as the drop.
                true
            } catch (e: Exception) {
                // Any failure, such as a cast of the local state or parent, is printed and
                // reported as an unhandled event.
                e.printStackTrace()
                false
            }
        }
    }

    inner class ShowOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.visibility = View.VISIBLE
        }
    }
}
