package constants

import android.Manifest

/**
 * The permissions that permissions.PermissionBuilder sets apart from the plain runtime request:
 * each is asked for by its own task of the request chain (or, for notifications, moved back to the
 * runtime request where the device and target allow it).
 */
object NormalPermissions {
    fun names(): Set<String> = setOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.BODY_SENSORS_BACKGROUND,
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.POST_NOTIFICATIONS
    )
}
