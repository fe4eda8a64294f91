/*
 * Carries the kid id and organization flag to the kid edit screen. fromBundle checks each key
 * separately, so either one may be absent from the Bundle.
 */
package kids

import android.os.Bundle
import androidx.navigation.NavArgs

data class KidsEditFragmentArgs(
    val kidId: String? = null,
    val isOrganization: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KidsEditFragmentArgs {
            bundle.setClassLoader(KidsEditFragmentArgs::class.java.classLoader)
            val __kidId : String?
            if (bundle.containsKey("kidId")) {
                __kidId = bundle.getString("kidId")
            } else {
                __kidId = null
            }
            // If the "isOrganization" key is missing, the flag is false, like the constructor
            // default, so a Bundle holding only "kidId" still gives valid args.
            val __isOrganization : Boolean
            if (bundle.containsKey("isOrganization")) {
                __isOrganization = bundle.getBoolean("isOrganization")
            } else {
                __isOrganization = false
            }
            return KidsEditFragmentArgs(__kidId, __isOrganization)
        }
    }
}
