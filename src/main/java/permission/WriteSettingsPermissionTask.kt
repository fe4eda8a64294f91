/*
 * A permission chain step for WRITE_SETTINGS. When the app's target SDK is 23 or higher, it checks
 * Settings.System.canWrite and asks through the builder only if writing is not allowed. With a
 * lower target, it records the permission as granted without asking. In either case it then
 * continues with next().
 */
package permission

import android.Manifest
import android.provider.Settings

class WriteSettingsPermissionTask(permissionBuilder: PermissionBuilder) : PermissionTask(permissionBuilder) {
    override fun requestPermissions(permissions: List<String>) {
        builder.requestWriteSettingsNow(this)
    }

    override fun request() {
        if (builder.shouldRequestWriteSettings()) {
            // This check uses the app's target SDK, not the device's API level.
            if (builder.targetSdkVersion() >= 23) {
                if (Settings.System.canWrite(builder.context())) {
                    next()
                } else {
                    builder.requestWriteSettingsNow(this)
                }
            } else {
                // With a target below 23, the permission moves from the special set to the granted
                // set, so no request is made.
                builder.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS)
                builder.specialPermissions.remove(Manifest.permission.WRITE_SETTINGS)
                next()
            }
        } else {
            next()
        }
    }
}
