/*
 * Rebuilds the video screen's navigation arguments from a Bundle. Each key that is present must
 * hold a non-null string, and each absent key falls back to the same default the constructor uses.
 */
package app.video

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoActivityArgs(
    val videoUrl: String = "",
    val videoOrientation: String = "1"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoActivityArgs {
            bundle.setClassLoader(VideoActivityArgs::class.java.classLoader)
            val __videoUrl: String
            if (bundle.containsKey("videoUrl")) {
                // A key that is present but mapped to null throws instead of taking the default,
                // so only a missing key gets the default.
                __videoUrl = bundle.getString("videoUrl") ?:
                        throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
            } else {
                __videoUrl = ""
            }
            val __videoOrientation: String
            if (bundle.containsKey("videoOrientation")) {
                __videoOrientation = bundle.getString("videoOrientation") ?:
                        throw IllegalArgumentException("Argument \"videoOrientation\" is marked as non-null but was passed a null value.")
            } else {
                __videoOrientation = "1"
            }
            return VideoActivityArgs(__videoUrl, __videoOrientation)
        }
    }
}
