/*
 * Rebuilds the quiz start screen's navigation arguments from a Bundle. The kidId key must be
 * present. When aptitude and domain are absent they fall back to false and PORTUGUESE. A domain
 * key holding null is an error.
 */
package presentation.viewmodel.quiz

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.org.ralretec.edu.domain.enums.EnumDomain
import java.io.Serializable

data class QuizStartFragmentArgs(
    val kidId: String?,
    val aptitude: Boolean = false,
    val domain: EnumDomain = EnumDomain.PORTUGUESE
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizStartFragmentArgs {
            bundle.classLoader = QuizStartFragmentArgs::class.java.classLoader
            val __kidId : String?
            if (bundle.containsKey("kidId")) {
                __kidId = bundle.getString("kidId")
            } else {
                // Only the key's presence is enforced; a stored null still yields a null kidId.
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
                // Guards the untyped get-and-cast below. If EnumDomain were neither Parcelable nor
                // Serializable, a Bundle could not carry it, so the method throws instead.
                if (Parcelable::class.java.isAssignableFrom(EnumDomain::class.java) ||
                        Serializable::class.java.isAssignableFrom(EnumDomain::class.java)) {
                    // A stored value of any other type makes this cast throw ClassCastException.
                    __domain = bundle.get("domain") as EnumDomain?
                } else {
                    throw UnsupportedOperationException(EnumDomain::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key was present but held null, which the non-null domain property cannot
                // accept.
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
