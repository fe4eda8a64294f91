/*
 * Carries the tour navigation flag; fromBundle reads it from a Bundle and falls back to false when
 * the key is missing, matching the constructor default.
 */
package app.kids

import android.os.Bundle
import androidx.navigation.NavArgs

data class KidsFragmentArgs(
    val tour: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KidsFragmentArgs {
            bundle.classLoader = KidsFragmentArgs::class.java.classLoader
            val __tour : Boolean
            if (bundle.containsKey("tour")) {
                __tour = bundle.getBoolean("tour")
            } else {
                __tour = false
            }
            return KidsFragmentArgs(__tour)
        }
    }
}
