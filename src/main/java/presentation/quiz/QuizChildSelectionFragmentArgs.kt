/*
 * Rebuilds the quiz child-selection navigation arguments from a Bundle. It reads the domain enum
 * and falls back to PORTUGUESE when the key is absent.
 */
package presentation.quiz

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.org.ralretec.edu.domain.enums.EnumDomain
import java.io.Serializable

data class QuizChildSelectionFragmentArgs(
    val domain: EnumDomain = EnumDomain.PORTUGUESE
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizChildSelectionFragmentArgs {
            // Setting the class loader lets the stored value resolve the app's classes when it is
            // read.
            bundle.classLoader = QuizChildSelectionFragmentArgs::class.java.classLoader
            val __domain : EnumDomain?
            if (bundle.containsKey("domain")) {
                if (Parcelable::class.java.isAssignableFrom(EnumDomain::class.java) ||
                    Serializable::class.java.isAssignableFrom(EnumDomain::class.java)) {
                    // EnumDomain is an enum and therefore Serializable, so this branch runs. A
                    // value of another type under the key makes the cast throw.
                    __domain = bundle.get("domain") as EnumDomain?
                } else {
                    throw UnsupportedOperationException(EnumDomain::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected rather than replaced with the default,
                // unlike a missing key.
                if (__domain == null) {
                    throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value.")
                }
            } else {
                __domain = EnumDomain.PORTUGUESE
            }
            return QuizChildSelectionFragmentArgs(__domain)
        }
    }
}
