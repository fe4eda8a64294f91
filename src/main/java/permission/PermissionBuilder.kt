package permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * One request of permissions for an activity or a fragment (exactly one is set): the normal
 * permissions go in one runtime request, the special ones each through their own task. The tasks
 * read and update the granted, skipped and special sets as they go.
 */
class PermissionBuilder(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
    val normalPermissions: MutableSet<String>,
    val specialPermissions: MutableSet<String>
) {
    val grantedPermissions = mutableSetOf<String>()
    val skippedPermissions = mutableSetOf<String>()

    fun context(): Context = activity ?: fragment!!.requireContext()

    fun targetSdkVersion(): Int = context().applicationInfo.targetSdkVersion

    fun shouldRequestBackgroundLocation() = specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    fun shouldRequestBackgroundBodySensors() = specialPermissions.contains(Manifest.permission.BODY_SENSORS_BACKGROUND)

    fun shouldRequestWriteSettings() = specialPermissions.contains(Manifest.permission.WRITE_SETTINGS)

    fun shouldRequestInstallPackages() = specialPermissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)

    fun requestBackgroundLocationNow(task: PermissionRequester) {
        requestFragment().requestPermissionNow(this, task, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    fun requestBackgroundBodySensorsNow(task: PermissionRequester) {
        requestFragment().requestPermissionNow(this, task, Manifest.permission.BODY_SENSORS_BACKGROUND)
    }

    /**
     * Opens the system screen where the user lets this app change settings.
     */
    fun requestWriteSettingsNow(task: PermissionRequester) {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri())
        requestFragment().requestSettingNow(this, task, Manifest.permission.WRITE_SETTINGS, intent) {
            Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context())
        }
    }

    /**
     * Opens the system screen where the user lets this app install packages.
     */
    fun requestInstallPackagesNow(task: PermissionRequester) {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri())
        requestFragment().requestSettingNow(this, task, Manifest.permission.REQUEST_INSTALL_PACKAGES, intent) {
            Build.VERSION.SDK_INT < 26 || context().packageManager.canRequestPackageInstalls()
        }
    }

    private fun packageUri(): Uri = Uri.parse("package:" + context().packageName)

    /**
     * The invisible fragment that receives the answers, added once to the fragment's (or the
     * activity's) fragment manager.
     */
    private fun requestFragment(): PermissionRequestFragment {
        val manager = fragment?.childFragmentManager ?: activity!!.supportFragmentManager
        val existing = manager.findFragmentByTag(REQUEST_FRAGMENT_TAG)
        if (existing is PermissionRequestFragment) {
            return existing
        }
        val requestFragment = PermissionRequestFragment()
        manager.beginTransaction().add(requestFragment, REQUEST_FRAGMENT_TAG).commitNowAllowingStateLoss()
        return requestFragment
    }

    companion object {
        private const val REQUEST_FRAGMENT_TAG = "PermissionRequestFragment"
    }
}
