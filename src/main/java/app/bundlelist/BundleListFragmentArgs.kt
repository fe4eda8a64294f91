/*
 * Holds the one required navigation argument, kidId, for the bundle list screen. It rebuilds that
 * argument from a Bundle and throws IllegalArgumentException when the key is missing or holds
 * null, so the args it returns always carry a non-null kidId.
 */
package app.bundlelist

import android.os.Bundle
import androidx.navigation.NavArgs

data class BundleListFragmentArgs(
    val kidId: String
) : NavArgs {
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): BundleListFragmentArgs {
            // This is set before any read so the Bundle unparcels its values with this class's
            // loader.
            bundle.classLoader = BundleListFragmentArgs::class.java.classLoader
            val __kidId: String?
            when {
                bundle.containsKey("kidId") -> {
                    __kidId = bundle.getString("kidId")
                    if (__kidId == null) {
                        throw IllegalArgumentException("Argument \"kidId\" is marked as non-null but was passed a null value.")
                    }
                }

                else -> throw IllegalArgumentException("Required argument \"kidId\" is missing and does not have an android:defaultValue")
            }
            return BundleListFragmentArgs(__kidId)
        }
    }
}
