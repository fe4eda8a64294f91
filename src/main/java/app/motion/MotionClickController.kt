package app.motion

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Keeps one planet of the trail open at a time: a click opens the clicked planet's motion (closing
 * the one opened before) and runs the click's action; reset closes the open planet again.
 */
class MotionClickController {

    private var openPlanet: MotionLayout? = null

    fun onClick(planet: MotionLayout, action: () -> Unit) {
        if (openPlanet !== planet) {
            openPlanet?.transitionToStart()
        }
        openPlanet = planet
        planet.transitionToEnd()
        action()
    }

    fun reset() {
        openPlanet?.transitionToStart()
        openPlanet = null
    }
}
