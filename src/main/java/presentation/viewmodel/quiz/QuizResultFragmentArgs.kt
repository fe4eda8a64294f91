/*
 * Rebuilds the quiz result screen's navigation arguments from a Bundle. Each absent key falls back
 * to the same default the constructor declares.
 */
package presentation.viewmodel.quiz

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuizResultFragmentArgs(
    val skipProcess: Boolean = false,
    val kidId: String? = null,
    val from: String = "socio"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizResultFragmentArgs {
            // Lets the Bundle unpack values whose classes come from the app's class loader.
            bundle.classLoader = QuizResultFragmentArgs::class.java.classLoader
            val __skipProcess : Boolean
            if (bundle.containsKey("skipProcess")) {
                __skipProcess = bundle.getBoolean("skipProcess")
            } else {
                __skipProcess = false
            }
            val __kidId : String?
            if (bundle.containsKey("kidId")) {
                // A present key that holds null keeps kidId null, since the property is nullable.
                __kidId = bundle.getString("kidId")
            } else {
                __kidId = null
            }
            val __from : String?
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from")
                // An absent from key gets the default, but an explicit null is rejected because
                // the property is non-null.
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                __from = "socio"
            }
            return QuizResultFragmentArgs(__skipProcess, __kidId, __from)
        }
    }
}
