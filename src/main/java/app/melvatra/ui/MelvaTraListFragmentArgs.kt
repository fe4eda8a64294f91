/*
 * Carries the four kid arguments for a list screen and rebuilds them from a Bundle. Every key is
 * required. A missing key, or a null value under any of the three string keys, makes fromBundle
 * throw IllegalArgumentException, so a partially filled bundle never yields an instance.
 */
package app.melvatra.ui

import android.os.Bundle

data class MelvaTraListFragmentArgs(
  public val kidId: String,
  public val kidName: String,
  public val kidSchoolYear: Int,
  public val kidAvatar: String
) : androidx.navigation.NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MelvaTraListFragmentArgs {
      // Applied first so that every later get call unmarshals with this class's loader.
      bundle.setClassLoader(MelvaTraListFragmentArgs::class.java.classLoader)
      val __kidId : String?
      if (bundle.containsKey("kidId")) {
        __kidId = bundle.getString("kidId")
        if (__kidId == null) {
          throw IllegalArgumentException("Argument \"kidId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kidId\" is missing and does not have an android:defaultValue")
      }
      val __kidName : String?
      if (bundle.containsKey("kidName")) {
        __kidName = bundle.getString("kidName")
        if (__kidName == null) {
          throw IllegalArgumentException("Argument \"kidName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kidName\" is missing and does not have an android:defaultValue")
      }
      val __kidSchoolYear : Int
      // Only the presence check guards kidSchoolYear, and a non-int value under this key comes
      // back from getInt as 0.
      if (bundle.containsKey("kidSchoolYear")) {
        __kidSchoolYear = bundle.getInt("kidSchoolYear")
      } else {
        throw IllegalArgumentException("Required argument \"kidSchoolYear\" is missing and does not have an android:defaultValue")
      }
      val __kidAvatar : String?
      if (bundle.containsKey("kidAvatar")) {
        __kidAvatar = bundle.getString("kidAvatar")
        if (__kidAvatar == null) {
          throw IllegalArgumentException("Argument \"kidAvatar\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kidAvatar\" is missing and does not have an android:defaultValue")
      }
      // By this point all three strings are proven non-null, so the String? locals are smart-cast
      // to String.
      return MelvaTraListFragmentArgs(__kidId, __kidName, __kidSchoolYear, __kidAvatar)
    }
  }
}
