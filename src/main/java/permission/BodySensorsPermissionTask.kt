/*
 * A permission chain step for background body sensors. It follows the same pattern as the
 * background location step, but the cutoff is API 33 and the prerequisite is BODY_SENSORS. Below
 * API 33 the permission is marked skipped. Otherwise it is requested only when BODY_SENSORS is
 * granted and the background permission is not.
 */
package permission

import android.Manifest
import android.os.Build
import permissions.PermissionUtils

class BodySensorsPermissionTask(permissionBuilder: PermissionBuilder) : PermissionTask(permissionBuilder) {
    override fun requestPermissions(permissions: List<String>) {
        // Ignores the list; the builder makes the background body sensors request itself.
        builder.requestBackgroundBodySensorsNow(this)
    }

    override fun request() {
        if (builder.shouldRequestBackgroundBodySensors()) {
            // Below API 33, BODY_SENSORS_BACKGROUND is moved from the special set to the skipped
            // set rather than requested.
            if (Build.VERSION.SDK_INT < 33) {
                builder.specialPermissions.remove(Manifest.permission.BODY_SENSORS_BACKGROUND)
                builder.skippedPermissions.add(Manifest.permission.BODY_SENSORS_BACKGROUND)
                next()
            } else {
                val isContainBackgroundSensors = PermissionUtils.isGranted(
                        builder.context(), Manifest.permission.BODY_SENSORS_BACKGROUND
                )
                if (isContainBackgroundSensors) {
                    next()
                } else {
                    val isContainSensors = PermissionUtils.isGranted(
                            builder.context(), Manifest.permission.BODY_SENSORS
                    )
                    // Without the foreground BODY_SENSORS grant, the step continues without asking
                    // for background access.
                    if (isContainSensors) {
                        requestPermissions(emptyList())
                    } else {
                        next()
                    }
                }
            }
        } else {
            next()
        }
    }

    companion object
}
