package tracking

import java.util.Date

/**
 * Marks when a kid's activities were opened from the quiz kid selection, as the activity screens
 * keep their own start times.
 */
object ActivityTracker {

    var startTime: Date? = null
        private set

    fun start() {
        startTime = Date()
    }
}
