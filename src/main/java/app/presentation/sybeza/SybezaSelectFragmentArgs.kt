/*
 * Carries the single required kidId navigation argument. fromBundle rebuilds it from a Bundle and
 * throws IllegalArgumentException when the key is absent or maps to null, so a built instance
 * always has a non-null id.
 */
package app.presentation.sybeza

import android.os.Bundle
import androidx.navigation.NavArgs

data class SybezaSelectFragmentArgs(
    val kidId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SybezaSelectFragmentArgs {
            // Sets the bundle's class loader before any read, so stored values are unparcelled
            // with this app's classes.
            bundle.classLoader = SybezaSelectFragmentArgs::class.java.classLoader
            val __kidId : String?
            if (bundle.containsKey("kidId")) {
                __kidId = bundle.getString("kidId")
                if (__kidId == null) {
                    throw IllegalArgumentException("Argument \"kidId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"kidId\" is missing and does not have an android:defaultValue")
            }
            return SybezaSelectFragmentArgs(__kidId)
        }
    }
}
