/*
 * Rebuilds this screen's navigation arguments from a Bundle. fromBundle requires the "materialID"
 * key to be present and wraps its string, which may still be null, in the args object.
 */
package app.caltalor

import android.os.Bundle
import androidx.navigation.NavArgs

data class AdditionalMaterialSendingStatusFragmentArgs(
    val materialID: String?
) : NavArgs {
    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdditionalMaterialSendingStatusFragmentArgs {
            bundle.classLoader = AdditionalMaterialSendingStatusFragmentArgs::class.java.classLoader
            val __materialID : String?
            if (bundle.containsKey("materialID")) {
                // A key that is present with a null value is accepted; only a missing key is
                // rejected.
                __materialID = bundle.getString("materialID")
            } else {
                throw IllegalArgumentException("Required argument \"materialID\" is missing and does not have an android:defaultValue")
            }
            return AdditionalMaterialSendingStatusFragmentArgs(__materialID)
        }
    }
}
