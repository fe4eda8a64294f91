/*
 * Holds the navigation arguments of the kids details screen and rebuilds them from a Bundle. Each
 * key is optional: a missing key gives the constructor default (null, false or null), and a key
 * present with a null string stays null.
 */
package app.results

import android.os.Bundle
import androidx.navigation.NavArgs

data class KidsDetailsFragmentArgs(
    val kidId: String? = null, val ageVerification: Boolean = false, val tabStart: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KidsDetailsFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels its contents with
            // the app's loader.
            bundle.classLoader = KidsDetailsFragmentArgs::class.java.classLoader
            val __kidId : String?
            if (bundle.containsKey("kidId")) {
                __kidId = bundle.getString("kidId")
            } else {
                __kidId = null
            }
            val __ageVerification : Boolean
            if (bundle.containsKey("ageVerification")) {
                // Only reached when the key exists, so the false default applies only to a missing
                // key.
                __ageVerification = bundle.getBoolean("ageVerification")
            } else {
                __ageVerification = false
            }
            val __tabStart : String?
            if (bundle.containsKey("tabStart")) {
                __tabStart = bundle.getString("tabStart")
            } else {
                __tabStart = null
            }
            return KidsDetailsFragmentArgs(__kidId, __ageVerification, __tabStart)
        }
    }
}
