/*
 * Shows a full-screen result card after a planet, with an animated star rating. The constructor
 * supplies the star count, the planet name and three actions, none of which is saved, so a
 * recreated instance dismisses itself. loadViews dims all stars, then lights them one by one on
 * the main thread with a sound for each lit star. It also picks the message, icon and primary
 * label from the star count, and shows confetti at exactly 5 stars. Each button runs its action
 * and then dismisses the card. onCreateDialog makes the window transparent and untitled, and
 * onStart stretches it to fill the screen.
 */
package dialogs

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.R
import app.analytics.loadImage
import app.ui.binding.KonfettiCardBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

class FeedbackDialog() : DialogFragment() {

    private var _binding: KonfettiCardBinding? = null
    private val binding get() = _binding!!

    /**
     * -1 stands for no rating, and with the no-argument constructor it leads to the
     * keep-practicing branch.
     */
    private var stars = -1
    private var planetName = ""
    private var tryAgainAction: () -> Unit = {}
    private var nextAction: () -> Unit = {}
    private var exitAction: () -> Unit = {}


    constructor(
        stars: Int,
        planetName: String,
        tryAgainAction: () -> Unit,
        nextAction: () -> Unit,
        exitAction: () -> Unit
    ) : this() {
        this.stars = stars
        this.planetName = planetName
        this.tryAgainAction = tryAgainAction
        this.nextAction = nextAction
        this.exitAction = exitAction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated card has lost its rating and actions, so it closes instead of showing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = KonfettiCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadViews()
    }

    private fun loadViews() {
        for (starsIndex in 0..<binding.headerLayout.childCount) {
            //disable all stars
            binding.headerLayout.getChildAt(starsIndex).isEnabled = false
        }

        // With stars = 3 and 5 children, stars 0–2 light up with a chime 200 ms apart, stars 3–4
        // stay dim, and the loop ends after about 1 s.
        GlobalScope.launch(Dispatchers.Main) {
            for (starsIndex in 0..<binding.headerLayout.childCount) {
                val star = binding.headerLayout.getChildAt(starsIndex)
                star.isEnabled = starsIndex < stars
                if (star.isEnabled) startSound()
                delay(200)
            }
        }

        //show message
        if (stars < 1) {
            binding.messageText.text = requireContext().getString(R.string.keep_practicing)
            binding.primaryButton.text = requireContext().getString(R.string.try_again)
            binding.iconImage.loadImage(R.drawable.clouds)
        } else  {
            if (stars == 5) { //show confetti if 5 stars
                showConfetti()
            }
            // Line breaks in the name become spaces for the single-line message.
            binding.messageText.text = requireContext().getString(R.string.planet_completed, planetName.replace("<br>", " "))
            binding.primaryButton.text = requireContext().getString(R.string.next_planet)
            binding.iconImage.loadImage(R.drawable.planet)
        }
        binding.secondaryButton.setOnClickListener { onExitClicked(it) }
        // Passing 1 makes the primary button mean try again when stars < 1 and next otherwise,
        // which matches the label chosen above.
        binding.primaryButton.setOnClickListener { onStarClicked(1, it) }
    }

    private fun onExitClicked(view: View) {
        exitAction()
        dismiss()
    }

    private fun onStarClicked(star: Int, view: View) {
        // For example, stars 0 with star 1 runs tryAgainAction, and stars 3 runs nextAction.
        if (stars < star) {
            tryAgainAction()
        } else {
            nextAction()
        }
        dismiss()
    }

    private fun startSound() {
        context?.let {
            // create returns null on failure, and then no sound plays.
            val mediaPlayer = MediaPlayer.create(it, R.raw.star_sound)
            mediaPlayer?.apply {
                start()
                // Each star gets its own player, which is released when its clip finishes.
                setOnCompletionListener { mp -> releasePlayer(this, mp) }
            }
        }
    }

    private fun releasePlayer(mediaPlayer: MediaPlayer, mp: MediaPlayer) {
        try {
            mediaPlayer.reset()
            mediaPlayer.release()
        }catch (e : Exception) { }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Unlike the onboarding dialog, this card closes on back presses and outside touches.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        dialog.window?.apply {
            // Called here, before any content view is set, as requestFeature requires.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(android.R.color.transparent)
            // Not touch-modal: touches outside the window go to the windows behind it.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        }
        return dialog
    }

    fun showConfetti() {
        // Emits 70 particles per second for 100 ms in every direction, from the horizontal middle
        // and 30% down the view.
        val party = Party(
            spread = 360,
            speed = 0f,
            maxSpeed = 30f,
            damping = 0.9f,
            colors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
            position = Position.Relative(0.5, 0.3),
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).perSecond(70),
        )

        binding.konfettiView.start(party)
    }
}
