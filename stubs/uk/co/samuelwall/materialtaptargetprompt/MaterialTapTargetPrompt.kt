// Stand-in for uk.co.samuelwall.materialtaptargetprompt (a tap-target onboarding library; not
// served): a prompt is a dimmed overlay on the activity showing its primary and secondary text
// next to its target; a tap on it finishes it, and its listener hears every state change.
package uk.co.samuelwall.materialtaptargetprompt

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground

class MaterialTapTargetPrompt internal constructor(private val options: Builder) {

    fun interface PromptStateChangeListener {
        fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int)
    }

    var state: Int = STATE_NOT_SHOWN
        private set

    private var overlay: View? = null

    internal var sequenceHook: PromptStateChangeListener? = null

    /** The view the prompt points at, looked up by id in the activity when not given directly. */
    val targetView: View?
        get() = options.target ?: options.targetId.takeIf { it != 0 }?.let { options.activity.findViewById(it) }

    fun show() {
        if (state != STATE_NOT_SHOWN && state != STATE_FINISHED && state != STATE_DISMISSED) return
        val activity = options.activity
        val panel = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(options.backgroundColour)
            alpha = 0.95f
            addView(TextView(activity).apply { text = options.primaryText; setTextColor(Color.WHITE); textSize = 20f })
            addView(TextView(activity).apply { text = options.secondaryText; setTextColor(Color.WHITE); textSize = 16f })
            setOnClickListener { finish() }
        }
        (activity.window.decorView as ViewGroup).addView(
            panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        overlay = panel
        changeState(STATE_REVEALING)
        changeState(STATE_REVEALED)
    }

    fun finish() = close(STATE_FINISHING, STATE_FINISHED)

    fun dismiss() = close(STATE_DISMISSING, STATE_DISMISSED)

    private fun close(during: Int, after: Int) {
        val view = overlay ?: return
        overlay = null
        changeState(during)
        (view.parent as? ViewGroup)?.removeView(view)
        changeState(after)
    }

    private fun changeState(newState: Int) {
        state = newState
        options.listener?.onPromptStateChanged(this, newState)
        sequenceHook?.onPromptStateChanged(this, newState)
    }

    class Builder(internal val activity: Activity) {
        internal var target: View? = null
        internal var targetId: Int = 0
        internal var primaryText: CharSequence? = null
        internal var secondaryText: CharSequence? = null
        internal var backgroundColour: Int = Color.argb(244, 63, 81, 181)
        internal var captureTouchEventOutsidePrompt = false
        internal var captureTouchEventOnFocal = false
        internal var background: PromptBackground? = null
        internal var interpolator: Interpolator? = null
        internal var listener: PromptStateChangeListener? = null
        internal var autoDismiss = true

        fun setTarget(target: View?): Builder = apply { this.target = target }
        fun setTarget(targetId: Int): Builder = apply { this.targetId = targetId }
        fun setPrimaryText(text: CharSequence?): Builder = apply { primaryText = text }
        fun setPrimaryText(textId: Int): Builder = setPrimaryText(activity.getString(textId))
        fun setSecondaryText(text: CharSequence?): Builder = apply { secondaryText = text }
        fun setSecondaryText(textId: Int): Builder = setSecondaryText(activity.getString(textId))
        fun setBackgroundColour(colour: Int): Builder = apply { backgroundColour = colour }
        fun setCaptureTouchEventOutsidePrompt(capture: Boolean): Builder = apply { captureTouchEventOutsidePrompt = capture }
        fun setCaptureTouchEventOnFocal(capture: Boolean): Builder = apply { captureTouchEventOnFocal = capture }
        fun setPromptBackground(background: PromptBackground): Builder = apply { this.background = background }
        fun setAnimationInterpolator(interpolator: Interpolator?): Builder = apply { this.interpolator = interpolator }
        fun setPromptStateChangeListener(listener: PromptStateChangeListener?): Builder = apply { this.listener = listener }
        fun setAutoDismiss(autoDismiss: Boolean): Builder = apply { this.autoDismiss = autoDismiss }

        /** Null when the target can't be found, as the library does. */
        fun create(): MaterialTapTargetPrompt? {
            val prompt = MaterialTapTargetPrompt(this)
            return if (target == null && (targetId == 0 || activity.findViewById<View>(targetId) == null)) null else prompt
        }

        fun show(): MaterialTapTargetPrompt? = create()?.apply { show() }
    }

    companion object {
        const val STATE_NOT_SHOWN = 0
        const val STATE_REVEALING = 1
        const val STATE_REVEALED = 2
        const val STATE_FOCAL_PRESSED = 3
        const val STATE_FINISHED = 4
        const val STATE_DISMISSING = 5
        const val STATE_DISMISSED = 6
        const val STATE_FINISHING = 7
        const val STATE_NON_FOCAL_PRESSED = 8
        const val STATE_SHOW_FOR_TIMEOUT = 9
        const val STATE_BACK_BUTTON_PRESSED = 10
    }
}
