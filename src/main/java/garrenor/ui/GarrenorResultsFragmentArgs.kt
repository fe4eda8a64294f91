/*
 * Navigation arguments for the results screen, rebuilt from a Bundle by fromBundle: hasResults is
 * optional, while kidId is required.
 */
package garrenor.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class GarrenorResultsFragmentArgs(
    val hasResults: Boolean = false,
    val kidId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarrenorResultsFragmentArgs {
            // Set before any read so values in the bundle unparcel with this class's loader.
            bundle.classLoader = GarrenorResultsFragmentArgs::class.java.classLoader
            // A missing hasResults key falls back to false.
            val hasResults : Boolean = if (bundle.containsKey("hasResults")) {
                bundle.getBoolean("hasResults")
            } else {
                false
            }
            val kidId : String?
            if (bundle.containsKey("kidId")) {
                kidId = bundle.getString("kidId")
                if (kidId == null) {
                    throw IllegalArgumentException("Argument \"kidId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"kidId\" is missing and does not have an android:defaultValue")
            }
            return GarrenorResultsFragmentArgs(hasResults, kidId)
        }
    }
}
