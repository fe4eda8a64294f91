package br.org.ralretec.edu.presentation.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The rocket drawn over the planet list. moveTo flies it to a planet's anchor view and reports
 * the planet's adapter position once it has landed; reset sends it back to where it started.
 */
class MotionRocketView : AppCompatImageView {

    /** True while the rocket sits on a planet the child is exploring. */
    var isExploringPlanet = false

    /** Adapter position of the planet the rocket last landed on, or -1 before the first flight. */
    var currentAttachedPosition = -1
        private set

    private var startX = Float.NaN
    private var startY = Float.NaN

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Flies to the centre of [anchorView]. [onLanded] runs once the flight ends, after
     * currentAttachedPosition has become [position].
     */
    fun moveTo(anchorView: View, position: Int, onLanded: () -> Unit) {
        if (startX.isNaN()) {
            startX = x
            startY = y
        }
        // Both locations are taken in window coordinates, so the difference is the distance to fly
        // whatever parents lie between the two views.
        val anchor = IntArray(2)
        val self = IntArray(2)
        anchorView.getLocationInWindow(anchor)
        getLocationInWindow(self)
        val dx = anchor[0] + anchorView.width / 2f - (self[0] + width / 2f)
        val dy = anchor[1] + anchorView.height / 2f - (self[1] + height / 2f)
        animate().cancel()
        animate()
            .x(x + dx)
            .y(y + dy)
            .setDuration(FLIGHT_DURATION_MS)
            .withEndAction {
                currentAttachedPosition = position
                isExploringPlanet = true
                onLanded()
            }
            .start()
    }

    /** Stops any flight and puts the rocket back where its first flight started. */
    fun reset() {
        animate().cancel()
        if (!startX.isNaN()) {
            x = startX
            y = startY
        }
        currentAttachedPosition = -1
        isExploringPlanet = false
    }

    private companion object {
        const val FLIGHT_DURATION_MS = 600L
    }
}
