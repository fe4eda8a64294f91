/*
 * Holds the same four kid arguments for a new-share screen and reads them back from a Bundle under
 * the same strict rules. There are no defaults, and a missing key or a null string value stops
 * construction with an IllegalArgumentException that names the offending argument.
 */
package app.melvatra.ui

import android.os.Bundle

data class MelvaTraNewShareFragmentArgs(
  public val kidId: String,
  public val kidName: String,
  public val kidSchoolYear: Int,
  public val kidAvatar: String
) : androidx.navigation.NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MelvaTraNewShareFragmentArgs {
      // Runs before the reads so that unmarshalling uses the loader that loaded this class.
      bundle.setClassLoader(MelvaTraNewShareFragmentArgs::class.java.classLoader)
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
      // Int keys skip the null check; if the stored value is not an int, getInt falls back to 0
      // rather than throwing.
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
      // kidSchoolYear is taken as read, so any int is accepted, including 0 and negative values.
      return MelvaTraNewShareFragmentArgs(__kidId, __kidName, __kidSchoolYear, __kidAvatar)
    }
  }
}
