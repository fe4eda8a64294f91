/*
 * Holds the quiz start screen's navigation arguments and rebuilds them from a Bundle. The kidId
 * key must be present, though its value may be null. aptitude defaults to false and domain to
 * PORTUGUESE when their keys are absent.
 */
package app.quiz

import android.os.Bundle
import android.os.Parcelable
import br.org.ralretec.edu.domain.enums.EnumDomain
import java.io.Serializable
import androidx.navigation.NavArgs

data class QuizStartFragmentArgs(
  val kidId: String?,
  val aptitude: Boolean = false,
  val domain: EnumDomain = EnumDomain.PORTUGUESE
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuizStartFragmentArgs {
      // The class loader is set first so the domain value can be unparcelled with this module's
      // classes.
      bundle.classLoader = QuizStartFragmentArgs::class.java.classLoader
      val __kidId : String?
      if (bundle.containsKey("kidId")) {
        __kidId = bundle.getString("kidId")
      } else {
        throw IllegalArgumentException("Required argument \"kidId\" is missing and does not have an android:defaultValue")
      }
      val __aptitude : Boolean
      if (bundle.containsKey("aptitude")) {
        __aptitude = bundle.getBoolean("aptitude")
      } else {
        __aptitude = false
      }
      val __domain : EnumDomain?
      if (bundle.containsKey("domain")) {
        // The cast runs only when EnumDomain is Parcelable or Serializable; otherwise the read
        // fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(EnumDomain::class.java) ||
                Serializable::class.java.isAssignableFrom(EnumDomain::class.java)) {
          __domain = bundle.get("domain") as EnumDomain?
        } else {
          throw UnsupportedOperationException(EnumDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An explicit null domain throws; only a missing key gets the PORTUGUESE default.
        if (__domain == null) {
          throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value.")
        }
      } else {
        __domain = EnumDomain.PORTUGUESE
      }
      return QuizStartFragmentArgs(__kidId, __aptitude, __domain)
    }
  }
}
