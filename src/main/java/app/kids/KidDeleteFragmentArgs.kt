/*
 * Carries the optional kidId navigation argument. fromBundle sets the Bundle's class loader to
 * this class's loader, then copies kidId out, leaving it null when the key is absent.
 */
package app.kids

import android.os.Bundle
import androidx.navigation.NavArgs

data class KidDeleteFragmentArgs(
    val kidId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KidDeleteFragmentArgs {
            bundle.classLoader = KidDeleteFragmentArgs::class.java.classLoader
            val __kidId : String?
            if (bundle.containsKey("kidId")) {
                __kidId = bundle.getString("kidId")
            } else {
                __kidId = null
            }
            return KidDeleteFragmentArgs(__kidId)
        }
    }
}
