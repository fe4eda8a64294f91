package helpers

import android.app.Activity

/**
 * Closes the given activity, as a screen does once it has started the next one.
 */
fun closeActivity(activity: Activity) {
    activity.finish()
}
