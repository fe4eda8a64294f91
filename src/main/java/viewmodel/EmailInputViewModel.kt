/*
 * Holds email text that Compose can observe. Validity is checked against Android's email pattern
 * on every read, so the initial empty string counts as invalid.
 */
package viewmodel

import android.util.Patterns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class EmailInputViewModel : ViewModel() {

    var email by mutableStateOf("")

    val isEmailValid: Boolean
        get() = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
