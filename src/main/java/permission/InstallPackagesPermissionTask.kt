/*
 * A chain step for installing packages. It asks only when the device and the app's target SDK are
 * both 26 or higher and the package manager reports the app cannot yet request installs; otherwise
 * it calls next().
 */
package permission

import android.os.Build

class InstallPackagesPermissionTask(permissionBuilder: PermissionBuilder) : PermissionTask(permissionBuilder) {
    override fun requestPermissions(permissions: List<String>) {
        builder.requestInstallPackagesNow(this)
    }

    override fun request() {
        if (builder.shouldRequestInstallPackages() && Build.VERSION.SDK_INT >= 26) {
            // With a target SDK below 26, no install grant is requested and the chain just
            // continues.
            if (builder.targetSdkVersion() >= 26) {
                if (builder.context().packageManager.canRequestPackageInstalls()) {
                    next()
                } else {
                    // Calls the builder directly, which matches what requestPermissions does.
                    builder.requestInstallPackagesNow(this)
                }
            } else {
                next()
            }
        } else {
            next()
        }
    }

    companion object
}
