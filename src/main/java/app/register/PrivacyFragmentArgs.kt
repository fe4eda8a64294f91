/*
 * Rebuilds navigation arguments from a Bundle: fromBundle reads the one isAnonLogin flag and
 * returns it wrapped in PrivacyFragmentArgs.
 */
package app.register

import android.os.Bundle
import androidx.navigation.NavArgs

data class PrivacyFragmentArgs(
    val isAnonLogin: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacyFragmentArgs {
            bundle.classLoader = PrivacyFragmentArgs::class.java.classLoader
            // A missing key yields false, matching the constructor default.
            val isAnonLogin = if (bundle.containsKey("isAnonLogin")) {
                bundle.getBoolean("isAnonLogin")
            } else {
                false
            }

            return PrivacyFragmentArgs(isAnonLogin)
        }
    }
}
