/*
 * Sorts requested permission names into two sets and wraps them, with the host, in a
 * permission.PermissionBuilder request. Names found in NormalPermissions.names() go to
 * requestShowRationale and all others to requestForce. Two version rules then move background
 * location and notifications from the first set to the second. Each constructor sets only one
 * host, so the other stays null, and that shapes how the target SDK is found.
 */
package permissions

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import constants.NormalPermissions
import permission.PermissionBuilder as PermissionRequest

class PermissionBuilder {

    private var fragment: Fragment? = null
    private var activity: FragmentActivity? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    fun buildRequest(permissions: List<String>): PermissionRequest {
        val requestShowRationale = mutableSetOf<String>()
        val requestForce = mutableSetOf<String>()

        val deviceVersion = Build.VERSION.SDK_INT
        // Uses the activity when one was given; otherwise the fragment, which must be attached
        // because requireContext() throws if it is not.
        val targetVersion = activity?.applicationInfo?.targetSdkVersion ?: fragment!!.requireContext().applicationInfo.targetSdkVersion

        // Permissions from the listed set are collected apart from the others
        permissions.forEach { permission ->
            if (NormalPermissions.names().contains(permission)) {
                requestShowRationale += permission
            } else {
                requestForce += permission
            }
        }

        // On API 29, and on API 30 with a target below 30, background location moves to the other set
        if (
            requestShowRationale.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
            (deviceVersion == Build.VERSION_CODES.Q ||
                    deviceVersion == Build.VERSION_CODES.R && targetVersion < Build.VERSION_CODES.R)
        ) {
            // Example: on device API 30 with target 29 the permission moves; with target 30 it
            // stays.
            requestShowRationale -= Manifest.permission.ACCESS_BACKGROUND_LOCATION
            requestForce += Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }

        // On API 33+ with a target of 33+, notifications move to the other set
        if (
            requestShowRationale.contains(Manifest.permission.POST_NOTIFICATIONS) &&
            deviceVersion >= Build.VERSION_CODES.TIRAMISU && targetVersion >= Build.VERSION_CODES.TIRAMISU
        ) {
            // Example: on device API 33 with target 32 the permission stays in the first set.
            requestShowRationale -= Manifest.permission.POST_NOTIFICATIONS
            requestForce += Manifest.permission.POST_NOTIFICATIONS
        }

        return PermissionRequest(activity, fragment, requestForce, requestShowRationale)
    }

    /**
     * Same as buildRequest; the varargs are converted to a list.
     */
    fun request(vararg permissions: String): PermissionRequest {
        return buildRequest(permissions.toList())
    }
}
