/*
 * Runs on each broadcast in a new MainScope coroutine: reads the notification_missing_da JSON from
 * Firebase Remote Config and parses it, then posts a notification through MissingDAsAlarmUtils
 * only when a user is signed in, the database reports pending notifications and the parsed enable
 * flag is true. Every path ends by cancelling that scope, including a null context.
 */
package br.org.ralretec.edu.domain.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.presentation.util.Logger
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MissingDASReceiver : BroadcastReceiver() {

    /**
     * Only an explicit true from hasPendingNotifications counts as pending; null counts as done.
     */
    private suspend fun allDAsDone(context: Context): Boolean =
        AppDatabase.getDatabase(context).kidDao().hasPendingNotifications() != true

    private fun isUserLoggedIn(): Boolean =
        FirebaseAuth.getInstance().currentUser != null

    override fun onReceive(context: Context?, intent: Intent?) {
        MainScope().launch {
            context?.let {
                val missingDANotificationStr = FirebaseRemoteConfig.getInstance()
                    .getString("notification_missing_da")
                val missingDANotification = Gson().fromJson(
                    missingDANotificationStr,
                    MissingDANotification::class.java,
                )
                if (!isUserLoggedIn()) {
                    Logger.forTag("missing_da_alarm").log("Invalid check for notification")
                    // Cancel only marks the job, so return@launch is what stops the rest of the
                    // block.
                    cancel("Useless at this point")
                    return@launch
                }
                val isAllDASDone = allDAsDone(context)
                val isMissingDANotificationEnabled =
                    missingDANotification?.enable == true
                // Example: pending tasks with enable true dispatch; a missing or false enable only
                // logs.
                if (!isAllDASDone && isMissingDANotificationEnabled) {
                    Logger.forTag("missing_da_alarm").log("Dispatch missing_da_alarm receiver")
                    MissingDAsAlarmUtils.buildAndSendNotification(context, missingDANotification)
                } else Logger.forTag("missing_da_alarm").log("Invalid check for notification")
                cancel("Useless at this point")
            } ?: cancel("Useless at this point")
        }
    }
}
