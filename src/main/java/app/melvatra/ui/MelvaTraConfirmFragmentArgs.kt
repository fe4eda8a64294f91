/*
 * Carries the seven navigation arguments for a confirm screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. The six required keys must be present, and the string ones
 * must also be non-null; otherwise it throws IllegalArgumentException naming the key. Only
 * destUserAvatar is optional, and it falls back to a fixed default name when its key is absent.
 */
package app.melvatra.ui

import android.os.Bundle

data class MelvaTraConfirmFragmentArgs(
  public val kidId: String,
  public val kidName: String,
  public val kidSchoolYear: Int,
  public val kidAvatar: String,
  public val destUserEmail: String,
  public val destUserName: String,
  public val destUserAvatar: String? = "ic_avatar_adultos_1"
) : androidx.navigation.NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MelvaTraConfirmFragmentArgs {
      // Set before any read so that values kept in the bundle are unmarshalled with this class's
      // loader.
      bundle.setClassLoader(MelvaTraConfirmFragmentArgs::class.java.classLoader)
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
      // There is no null check here because Bundle.getInt returns a primitive, and it yields 0 if
      // the key holds a value of another type.
      val __kidSchoolYear : Int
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
      val __destUserEmail : String?
      if (bundle.containsKey("destUserEmail")) {
        __destUserEmail = bundle.getString("destUserEmail")
        if (__destUserEmail == null) {
          throw IllegalArgumentException("Argument \"destUserEmail\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destUserEmail\" is missing and does not have an android:defaultValue")
      }
      val __destUserName : String?
      if (bundle.containsKey("destUserName")) {
        __destUserName = bundle.getString("destUserName")
        if (__destUserName == null) {
          throw IllegalArgumentException("Argument \"destUserName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destUserName\" is missing and does not have an android:defaultValue")
      }
      val __destUserAvatar : String?
      if (bundle.containsKey("destUserAvatar")) {
        // A key that is present with a null value keeps null, and the default applies only when
        // the key is absent entirely; for example, an explicit null avatar reaches the constructor
        // as null.
        __destUserAvatar = bundle.getString("destUserAvatar")
      } else {
        __destUserAvatar = "ic_avatar_adultos_1"
      }
      // Arguments are positional, so their order must follow the constructor parameters.
      return MelvaTraConfirmFragmentArgs(__kidId, __kidName, __kidSchoolYear, __kidAvatar, __destUserEmail, __destUserName, __destUserAvatar)
    }
  }
}
