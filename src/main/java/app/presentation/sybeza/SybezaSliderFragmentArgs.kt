/*
 * Carries four required navigation arguments and rebuilds them from a Bundle. fromBundle checks
 * the keys in declaration order and throws IllegalArgumentException at the first missing one, so
 * the message names only that key. The two string arguments are also rejected when present but
 * null, while the numeric ones cannot be null.
 */
package app.presentation.sybeza

import android.os.Bundle
import androidx.navigation.NavArgs

data class SybezaSliderFragmentArgs(
    val socioCreatedAt: Long,
    val mode: String,
    val kidId: String,
    val socioStatus: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SybezaSliderFragmentArgs {
            bundle.classLoader = SybezaSliderFragmentArgs::class.java.classLoader
            val __socioCreatedAt : Long
            if (bundle.containsKey("socioCreatedAt")) {
                // Read only after containsKey succeeds, because getLong returns 0 for an absent
                // key, which could not be told apart from a real 0.
                __socioCreatedAt = bundle.getLong("socioCreatedAt")
            } else {
                throw IllegalArgumentException("Required argument \"socioCreatedAt\" is missing and does not have an android:defaultValue")
            }
            val __mode : String?
            if (bundle.containsKey("mode")) {
                __mode = bundle.getString("mode")
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            val __kidId : String?
            if (bundle.containsKey("kidId")) {
                __kidId = bundle.getString("kidId")
                if (__kidId == null) {
                    throw IllegalArgumentException("Argument \"kidId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"kidId\" is missing and does not have an android:defaultValue")
            }
            val __socioStatus : Int
            if (bundle.containsKey("socioStatus")) {
                // As with the long, an absent key would otherwise read as 0.
                __socioStatus = bundle.getInt("socioStatus")
            } else {
                throw IllegalArgumentException("Required argument \"socioStatus\" is missing and does not have an android:defaultValue")
            }
            // Values are passed in the constructor's order, and mode and kidId are smart-cast to
            // non-null after their checks.
            return SybezaSliderFragmentArgs(__socioCreatedAt, __mode, __kidId, __socioStatus)
        }
    }
}
