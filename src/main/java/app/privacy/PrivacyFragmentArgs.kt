/*
 * Navigation arguments for a privacy screen. fromBundle sets the bundle's class loader, then reads
 * the isAnonLogin flag when the bundle holds that key, and otherwise falls back to false.
 */
package app.privacy

import android.os.Bundle
import androidx.navigation.NavArgs

data class PrivacyFragmentArgs(
    val isAnonLogin: Boolean = false
):NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacyFragmentArgs {
            bundle.classLoader = PrivacyFragmentArgs::class.java.classLoader
            return if(bundle.containsKey("isAnonLogin")) {
                val isAnonLogin = bundle.getBoolean("isAnonLogin")
                PrivacyFragmentArgs(isAnonLogin)
            } else {
                PrivacyFragmentArgs()
            }

        }
    }
}
