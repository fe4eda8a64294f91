/*
 * Builds the navigation arguments for a quiz fragment from a Bundle, carrying a single domain
 * value that defaults to PORTUGUESE when the key is absent. fromBundle sets the class loader,
 * reads and casts the stored value, and rejects a key that is present but holds null.
 */
package quiz

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import br.org.ralretec.edu.domain.enums.EnumDomain
import java.io.Serializable

data class QuizChildSelectionFragmentArgs(
    val domain: EnumDomain = EnumDomain.PORTUGUESE
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizChildSelectionFragmentArgs {
            // The bundle needs this class loader to resolve EnumDomain when it unpacks the stored
            // value.
            bundle.classLoader = QuizChildSelectionFragmentArgs::class.java.classLoader
            val __domain : EnumDomain?
            if (bundle.containsKey("domain")) {
                if (Parcelable::class.java.isAssignableFrom(EnumDomain::class.java) ||
                        Serializable::class.java.isAssignableFrom(EnumDomain::class.java)) {
                    // The cast fails with ClassCastException if the key holds a value of another
                    // type.
                    __domain = bundle.get("domain") as EnumDomain?
                } else {
                    throw UnsupportedOperationException(EnumDomain::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__domain == null) {
                    throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key falls back to the same default as the constructor.
                __domain = EnumDomain.PORTUGUESE
            }
            return QuizChildSelectionFragmentArgs(__domain)
        }
    }
}
