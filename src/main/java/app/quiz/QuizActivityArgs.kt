/*
 * Holds the quiz activity's navigation arguments and rebuilds them from a Bundle. fromBundle
 * requires the kidId key to exist, though its stored value may be null. When there is no domain
 * key, it falls back to PORTUGUESE.
 */
package app.quiz

import android.os.Bundle
import android.os.Parcelable
import br.org.ralretec.edu.domain.enums.EnumDomain
import java.io.Serializable
import androidx.navigation.NavArgs

data class QuizActivityArgs(
  val kidId: String?,
  val domain: EnumDomain = EnumDomain.PORTUGUESE
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuizActivityArgs {
      // The class loader is set first so the stored domain value is unparcelled with this module's
      // classes.
      bundle.classLoader = QuizActivityArgs::class.java.classLoader
      val __kidId : String?
      if (bundle.containsKey("kidId")) {
        __kidId = bundle.getString("kidId")
      } else {
        throw IllegalArgumentException("Required argument \"kidId\" is missing and does not have an android:defaultValue")
      }
      val __domain : EnumDomain?
      if (bundle.containsKey("domain")) {
        if (Parcelable::class.java.isAssignableFrom(EnumDomain::class.java) ||
                Serializable::class.java.isAssignableFrom(EnumDomain::class.java)) {
          __domain = bundle.get("domain") as EnumDomain?
        } else {
          throw UnsupportedOperationException(EnumDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A domain key that is present but holds null is rejected, not defaulted.
        if (__domain == null) {
          throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value.")
        }
      } else {
        __domain = EnumDomain.PORTUGUESE
      }
      return QuizActivityArgs(__kidId, __domain)
    }
  }
}
