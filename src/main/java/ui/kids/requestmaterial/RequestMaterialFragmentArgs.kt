/*
 * Holds the navigation arguments for the material request screen: an optional kid id and a domain
 * code that defaults to "PORTUGUESE". fromBundle reads each key only when it is present and falls
 * back to the defaults otherwise.
 */
package ui.kids.requestmaterial

import android.os.Bundle
import androidx.navigation.NavArgs

data class RequestMaterialFragmentArgs(
    val kidId: String? = null,
    val domainCode: String = "PORTUGUESE"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestMaterialFragmentArgs {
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
                // A domainCode key that is present but null is rejected, while a missing key gets
                // the default; kidId accepts null in both cases.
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
