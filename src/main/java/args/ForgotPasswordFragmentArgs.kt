/*
 * Rebuilds the forgot-password screen's navigation arguments from a Bundle, and insists that the
 * email key is present.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(
    val email: String?
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            bundle.setClassLoader(ForgotPasswordFragmentArgs::class.java.classLoader)
            // The key must exist, but the value stored under it may still be null. A missing key
            // throws rather than falling back to a default.
            val email: String? = if (bundle.containsKey("email")) {
                bundle.getString("email")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return ForgotPasswordFragmentArgs(email)
        }
    }
}
