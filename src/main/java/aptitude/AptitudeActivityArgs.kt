/*
 * Reads the screen's navigation arguments from a Bundle into a value holding a learning domain and
 * an optional kid id. fromBundle is the only way in, and it falls back to the constructor defaults
 * when a key is absent.
 */
package aptitude

import android.os.Bundle
import android.os.Parcelable
import br.org.ralretec.edu.domain.enums.EnumDomain
import java.io.Serializable
import androidx.navigation.NavArgs

data class AptitudeActivityArgs(
    val domain: EnumDomain = EnumDomain.PORTUGUESE,
    val kidId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AptitudeActivityArgs {
            // The class loader is set before any reads so the stored enum value can be
            // deserialized into the app's own classes.
            bundle.setClassLoader(AptitudeActivityArgs::class.java.classLoader)
            val __domain : EnumDomain?
            if (bundle.containsKey("domain")) {
                if (Parcelable::class.java.isAssignableFrom(EnumDomain::class.java) || Serializable::class.java.isAssignableFrom(EnumDomain::class.java)) {
                    __domain = bundle.get("domain") as EnumDomain?
                } else {
                    throw UnsupportedOperationException(EnumDomain::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, while an absent key falls back
                // to PORTUGUESE.
                if (__domain == null) {
                    throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value.")
                }
            } else {
                __domain = EnumDomain.PORTUGUESE
            }
            val __kidId : String?
            if (bundle.containsKey("kidId")) {
                // kidId ends up null whether the key is missing or holds a null string; neither
                // case is an error.
                __kidId = bundle.getString("kidId")
            } else {
                __kidId = null
            }
            return AptitudeActivityArgs(__domain, __kidId)
        }
    }
}
