package app.analytics

import android.app.Activity
import com.tapadoo.alerter.Alerter

/**
 * Hides the alert banner the activity shows, so a new one can take its place.
 */
fun Activity.cancelPopup() {
    Alerter.hide()
}
