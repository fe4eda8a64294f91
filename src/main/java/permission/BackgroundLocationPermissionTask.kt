/*
 * A step in the permission task chain that handles background location. Below API 29 it moves the
 * permission from the special set to the skipped set and continues. On newer devices it asks only
 * when background location is not yet granted but fine or coarse location is. In every other case
 * it passes control on with next() without asking.
 */
package permission

import android.Manifest
import android.os.Build
import permissions.PermissionUtils

class BackgroundLocationPermissionTask(permissionBuilder: PermissionBuilder) : PermissionTask(permissionBuilder) {
    override fun requestPermissions(permissions: List<String>) {
        // The list argument is ignored; the builder performs the whole background-location request
        // for this task.
        builder.requestBackgroundLocationNow(this)
    }

    override fun request() {
        if (builder.shouldRequestBackgroundLocation()) {
            // Below API 29 there is no separate background location grant, so the permission is
            // marked skipped instead of being requested.
            if (Build.VERSION.SDK_INT < 29) {
                builder.specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                builder.skippedPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                next()
            } else {
                val isContainBackgroundLocation = PermissionUtils.isGranted(
                    builder.context(), Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
                if (isContainBackgroundLocation) {
                    next()
                } else {
                    val isContainFineLocation = PermissionUtils.isGranted(
                        builder.context(), Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    val isContainCoarseLocation = PermissionUtils.isGranted(
                        builder.context(), Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    // Background access is requested only on top of an existing foreground grant;
                    // with neither fine nor coarse granted, the step moves on.
                    if (isContainFineLocation || isContainCoarseLocation) {
                        // An empty list is passed because this override never reads its argument.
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
