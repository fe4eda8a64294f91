package app.state

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Clears time information from the calendar
 */
fun clearTimeOfDay(calendar: Calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}

/**
 * Extension that calculate days between [from] and [to] dates
 */
fun Date.daysBetween(from: Date, to: Date): Int {

    val startCal = Calendar.getInstance()
    val endCal = Calendar.getInstance()

    startCal.time = from
    endCal.time = to

    //clear time info
    clearTimeOfDay(startCal)
    clearTimeOfDay(endCal)

    val diffInMillis = (endCal.timeInMillis + endCal.get(Calendar.ZONE_OFFSET) + endCal.get(Calendar.DST_OFFSET)) -
        (startCal.timeInMillis + startCal.get(Calendar.ZONE_OFFSET) + startCal.get(Calendar.DST_OFFSET))
    // Negative when to is before from; toDays truncates toward zero.
    return TimeUnit.MILLISECONDS.toDays(diffInMillis).toInt()
}
