/*
 * Carries the kid detail screen's navigation arguments and converts them to and from a Bundle
 * under their own names as keys. kidId is required and non-null. ageVerification and callaVel
 * default to false, and tabStart defaults to null. Both when a key is absent from the bundle and
 * when the class is built directly, these defaults apply.
 */
package kids

import android.os.Bundle
import androidx.navigation.NavArgs

data class KidsDetailsFragmentArgs(
    val kidId: String,
  val ageVerification: Boolean = false,
  val tabStart: String? = null,
  val callaVel: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("kidId", this.kidId)
    result.putBoolean("ageVerification", this.ageVerification)
    // A null tabStart is still stored under its key, so fromBundle finds the key and reads back
    // null.
    result.putString("tabStart", this.tabStart)
    result.putBoolean("callaVel", this.callaVel)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle):
        KidsDetailsFragmentArgs {
      // The bundle's class loader is set before any value is read.
      bundle.setClassLoader(KidsDetailsFragmentArgs::class.java.classLoader)
      val _kidId : String?
      if (bundle.containsKey("kidId")) {
        _kidId = bundle.getString("kidId")
        if (_kidId == null) {
          throw IllegalArgumentException("Argument \"kidId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kidId\" is missing and does not have an android:defaultValue")
      }
      val _ageVerification : Boolean
      // A missing boolean key gives false rather than an error.
      if (bundle.containsKey("ageVerification")) {
        _ageVerification = bundle.getBoolean("ageVerification")
      } else {
        _ageVerification = false
      }
      val _tabStart : String?
      if (bundle.containsKey("tabStart")) {
        _tabStart = bundle.getString("tabStart") as String?
      } else {
        _tabStart = null
      }
      val _callaVel : Boolean
      if (bundle.containsKey("callaVel")) {
        _callaVel = bundle.getBoolean("callaVel")
      } else {
        _callaVel = false
      }
      return KidsDetailsFragmentArgs(_kidId, _ageVerification, _tabStart, _callaVel)
    }
  }
}
