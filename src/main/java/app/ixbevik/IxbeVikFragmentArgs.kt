/*
 * Turns a navigation Bundle into typed arguments for the fragment. The "kidId" key must be
 * present, but its value may be null. "domain" is optional and falls back to PORTUGUESE when the
 * key is absent. If the key is present, its value must not be null.
 */
package app.ixbevik

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.org.ralretec.edu.domain.enums.EnumDomain
import java.io.Serializable

data class IxbeVikFragmentArgs(
  val kidId: String?,
  val domain: EnumDomain = EnumDomain.PORTUGUESE
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IxbeVikFragmentArgs {
      // The class loader is set so stored enum or parcelable values can be rebuilt with this app's
      // classes.
      bundle.classLoader = IxbeVikFragmentArgs::class.java.classLoader
      val __kidId : String?
      if (bundle.containsKey("kidId")) {
        __kidId = bundle.getString("kidId")
      } else {
        throw IllegalArgumentException("Required argument \"kidId\" is missing and does not have an android:defaultValue")
      }
      val __domain : EnumDomain?
      if (bundle.containsKey("domain")) {
        // Kotlin enums are Serializable through java.lang.Enum, so the read branch is taken.
        if (Parcelable::class.java.isAssignableFrom(EnumDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(EnumDomain::class.java)) {
          __domain = bundle.get("domain") as EnumDomain?
        } else {
          throw UnsupportedOperationException(EnumDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A "domain" key that is present but holds null is rejected, unlike a missing key, which
        // falls back to the default.
        if (__domain == null) {
          throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value.")
        }
      } else {
        __domain = EnumDomain.PORTUGUESE
      }
      return IxbeVikFragmentArgs(__kidId, __domain)
    }
  }
}
