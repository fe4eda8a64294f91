/*
 * Holds the state of each sign-in operation for the UI. Each public action launches a coroutine in
 * viewModelScope, sets its flow to Loading, then sets it to whatever result the matching
 * AuthUseCases call returns. Each flow starts as null, meaning no request has been made yet. The
 * current-user flow also backs getCurrentUserValue and isLoggedOut, so those read null until
 * getCurrentUser has completed successfully.
 */
package presentation.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.User
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    val authUseCase: AuthUseCases
) : ViewModel() {
    /**
     * Observers see null, then Loading, then the result; because StateFlow keeps only the latest
     * value, a slow collector may skip Loading.
     */
    private val _loginState =
        MutableStateFlow<Result<Boolean>?>(null)
    val loginStateFlow: StateFlow<Result<Boolean>?> = _loginState.asStateFlow()

    
    private val _anonymousSignInState =
        MutableStateFlow<Result<Boolean>?>(null)
    val anonymousSignInStateFlow: StateFlow<Result<Boolean>?> = _anonymousSignInState.asStateFlow()

    private val _createAccountState =
        MutableStateFlow<Result<Boolean>?>(null)
    val createAccountStateFlow: StateFlow<Result<Boolean>?> = _createAccountState.asStateFlow()

    private val _forgotPasswordState =
        MutableStateFlow<Result<Boolean>?>(null)

    val forgotPasswordStateFlow: StateFlow<Result<Boolean>?> = _forgotPasswordState.asStateFlow()

    private val _currentUserState =
        MutableStateFlow<Result<User?>?>(null)
    val currentUserStateFlow: StateFlow<Result<User?>?> = _currentUserState.asStateFlow()

    private val _accountRecoveryState =
        MutableStateFlow<Result<Boolean>?>(null)
    private val accountRecoveryStateFlow: StateFlow<Result<Boolean>?> = _accountRecoveryState.asStateFlow()

    private val emailVerificationState =
        MutableStateFlow<Result<Boolean>?>(null)
    val emailVerificationStateFlow: StateFlow<Result<Boolean>?> = emailVerificationState.asStateFlow()

    var email: String = ""
    val user: User? = null
    /**
     * Both flags are passed unchanged to signInAnonymously; nothing in this class changes them.
     */
    var canSignInAnonymously: Boolean = true
    var emailVerified: Boolean = true
    var timestamp = Date()

    /**
     * Only a Success result gives a user, so null, Loading and failures all return null.
     */
    fun getCurrentUserValue(): User? =
        when (val result = _currentUserState.value) {
            is Result.Success -> result.data
            else -> null
        }
            /**
     * Indicates whether the current user is logged out.
     *
     * This property is true when there is no valid user session or the user is marked as anonymous.
     */
    val isLoggedOut: Boolean
        get() = getCurrentUserValue()?.let { it.isAnonymous } ?: true

    /**
     * No state flow reports the outcome of initDb.
     */
    fun initDatabase() {
        viewModelScope.launch {
            authUseCase.initDb()
        }
    }

    fun login(email: String, password: String) {
        viewModelScope.launch {
            _loginState.value = Result.Loading
            _loginState.value = authUseCase.login(email, password)

        }
    }

    fun signInAnonymously() {
        viewModelScope.launch {
            _anonymousSignInState.value = Result.Loading
            _anonymousSignInState.value =
                authUseCase.signInAnonymously(emailVerified, canSignInAnonymously)
        }
    }

    fun checkEmailVerification() {
        viewModelScope.launch {
            emailVerificationState.value = Result.Loading
            emailVerificationState.value = authUseCase.emailVerified()
        }
    }

    /**
     * When a concurrent call is running, the state flow holds whichever result finishes last.
     */
    fun createAccount(user: User) {
        viewModelScope.launch {
            _createAccountState.value = Result.Loading
            val result = authUseCase.createAccount(user)
            _createAccountState.value = result
            // The email is saved only after a successful creation, so a failed attempt keeps the
            // previous value.
            if (result is Result.Success) {
                this@AuthViewModel.email = user.email
            }
        }
    }

    fun forgotPassword(email: String) {
        viewModelScope.launch {
            _forgotPasswordState.value = Result.Loading
            _forgotPasswordState.value = authUseCase.forgotPassword(email)
        }
    }

    /**
     * Re-running this refreshes the value that getCurrentUserValue and isLoggedOut read.
     */
    fun getCurrentUser() {
        viewModelScope.launch {
            _currentUserState.value = Result.Loading
            _currentUserState.value = authUseCase.currentUser()

        }
    }
}
