/*
 * Holds the quiz result screen's navigation arguments, rebuilt from a Bundle in which every key is
 * optional. Missing keys fall back to false, null and "socio" in that order.
 */
package app.quiz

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
      bundle.classLoader = QuizResultFragmentArgs::class.java.classLoader
      val __skipProcess : Boolean
      if (bundle.containsKey("skipProcess")) {
        __skipProcess = bundle.getBoolean("skipProcess")
      } else {
        __skipProcess = false
      }
      val __kidId : String?
      if (bundle.containsKey("kidId")) {
        __kidId = bundle.getString("kidId")
      } else {
        __kidId = null
      }
      val __from : String?
      if (bundle.containsKey("from")) {
        __from = bundle.getString("from")
        // Unlike kidId, a from key that holds null throws instead of falling back to "socio".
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
