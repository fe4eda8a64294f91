package permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app may post notifications: sharing a kid tells the other adult through one.
 */
object PermissionChecker {
    fun hasPermission(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
