/*
 * Turns a navigation Bundle into video arguments, using a default for each key that is absent.
 */
package video.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoActivityArgs(
  val videoUrl: String = "",
  val videoOrientation: String = "1"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoActivityArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = VideoActivityArgs::class.java.classLoader
      val __videoUrl : String
      if (bundle.containsKey("videoUrl")) {
        // A key that is present but holds null is rejected, whereas an absent key falls back to
        // the default below.
        __videoUrl = bundle.getString("videoUrl") ?:
            throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
      } else {
        __videoUrl = ""
      }
      val __videoOrientation : String
      if (bundle.containsKey("videoOrientation")) {
        __videoOrientation = bundle.getString("videoOrientation") ?:
            throw IllegalArgumentException("Argument \"videoOrientation\" is marked as non-null but was passed a null value.")
      } else {
        // Uses the same default orientation string as the constructor parameter.
        __videoOrientation = "1"
      }
      return VideoActivityArgs(__videoUrl, __videoOrientation)
    }
  }
}
