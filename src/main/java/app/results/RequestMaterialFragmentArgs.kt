/*
 * Holds the navigation arguments of the request material screen and rebuilds them from a Bundle.
 * kidId is optional and nullable, while domainCode can never be null and falls back to
 * "PORTUGUESE" when its key is missing.
 */
package app.results

import android.os.Bundle
import androidx.navigation.NavArgs

data class RequestMaterialFragmentArgs(
    val kidId: String? = null,
    val domainCode: String = "PORTUGUESE"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestMaterialFragmentArgs {
            // Sets the bundle's class loader before reading, so unparcelling uses the app's
            // loader.
            bundle.classLoader = RequestMaterialFragmentArgs::class.java.classLoader
            val __kidId : String?
            if (bundle.containsKey("kidId")) {
                __kidId = bundle.getString("kidId")
            } else {
                __kidId = null
            }
            val __domainCode : String?
            if (bundle.containsKey("domainCode")) {
                __domainCode = bundle.getString("domainCode")
                // A key that is present but mapped to null throws instead of taking the default:
                // an empty bundle gives "PORTUGUESE", while a bundle with domainCode set to null
                // raises IllegalArgumentException.
                if (__domainCode == null) {
                    throw IllegalArgumentException("Argument \"domainCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                __domainCode = "PORTUGUESE"
            }
            return RequestMaterialFragmentArgs(__kidId, __domainCode)
        }
    }
}
