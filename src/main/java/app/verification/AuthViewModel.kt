/*
 * Drives the sign-in screens: each public action launches a coroutine in viewModelScope, calls the
 * matching UserUseCases method and publishes the result into its own LiveData for the UI to
 * observe. Login, anonymous sign-in and failed account creation set their state back to null right
 * after delivering a result, so each result acts as a one-shot event. Account creation may chain
 * into a newsletter cloud-function call. loadCurrentUser fills userState, which extractUser and
 * isGuest read back. Callers must set pendingVerification and allowAnonymous before calling
 * signInAnonymously.
 */
package app.verification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.org.ralretec.edu.data.model.User
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import app.remote.CloudFunction
import app.remote.FirebaseFunctions
import resource.Resource
import app.support.Logger2
import app.math.sync.UserUseCases
import app.util.reportError
import java.util.Date

class AuthViewModel(
    authUseCase: UserUseCases,
    appPreferences: PreferenceStore
) : ViewModel() {

    var currentUser: User? = null
        private set

    var authUseCase: UserUseCases = authUseCase
        private set

    /**
     * These nullable states go back to null after each delivered result, so null means no pending
     * event, not failure.
     */
    val loginState = MutableLiveData<Resource<Boolean>?>()
    val anonymousSignInState = MutableLiveData<Resource<Boolean>?>()
    val createAccountState = MutableLiveData<Resource<Boolean>?>()
    val forgotPasswordState = MutableLiveData<Boolean>()
    val userState = MutableLiveData<Resource<User>>()
    val newsletterState = MutableLiveData<Resource<Boolean>>()
    var email: String = ""

    var pendingVerification: Boolean = true

    var allowAnonymous: Boolean = true

    var lastRefresh: Date = Date()

    // true when there is no loaded user or the loaded user is anonymous
    val isGuest: Boolean
        get() = extractUser()?.isAnonymous ?: true

    /**
     * Only a status field equal to 200 counts as subscribed; any other status still yields
     * Success(false), and only a failed call yields Failure.
     */
    fun subscribeToNewsletter() {
        newsletterState.value = Resource.Loading
        FirebaseFunctions.call(
            function = CloudFunction.NEWSLETTER_SUBSCRIBE,
            onSuccess = {
                val statusCode = it["status"]
                if (statusCode == 200) {
                    newsletterState.value = Resource.Success(true)
                } else {
                    newsletterState.value = Resource.Success(false)
                }
            }
        ) {
            // The trailing lambda receives the call's error and publishes it as Failure.
            newsletterState.value = Resource.Failure(it)
        }
    }

    val emailVerificationState = MutableLiveData<Resource<Boolean>>()

    fun checkEmailVerification() {
        viewModelScope.launch {
            try {
                // Publishes whether the use case reports the current user as anonymous; an
                // exception becomes Failure instead.
                emailVerificationState.value = Resource.Success(authUseCase.isCurrentUserAnonymous())
            } catch (e: Throwable) {
                e.printStackTrace()
                emailVerificationState.value = Resource.Failure(e)
            }
        }
    }

    fun createAccount(user: User) {
        viewModelScope.launch {
            createAccountState.value = Resource.Loading
            try {
                authUseCase.createAccount(user)
                createAccountState.value = Resource.Success(true)
                // Subscription starts only after createAccount succeeds; its outcome lands in
                // newsletterState, not createAccountState.
                if (user.newsletter) {
                    subscribeToNewsletter()
                }
            } catch (e: Throwable) {
                // The attempted address is kept only when creation fails, so email holds the last
                // address that failed.
                email = user.email
                createAccountState.value = Resource.Failure(e)
                // reset the state after delivering the result
                createAccountState.value = null
            }
        }
    }

    /**
     * Emits only true or false, with no Loading state and no error detail.
     */
    fun forgotPassword(email: String) {
        viewModelScope.launch {
            try {
                authUseCase.sendPasswordResetEmail(email)
                forgotPasswordState.value = true
            } catch (e: Throwable) {
                forgotPasswordState.value = false
            }
        }
    }

    fun loadCurrentUser() {
        viewModelScope.launch {
            try {
                userState.value = Resource.Success(authUseCase.getUser())
            } catch (e: Throwable) {
                // On failure extractUser returns null, so isGuest becomes true.
                userState.value = Resource.Failure(e)
            }
        }
    }

    fun initDb() {
        viewModelScope.launch {
            // Errors from clearing temp files are only printed, never published to the UI.
            try {
                authUseCase.clearTempFiles()
                Logger2.forTag("org.example.edu").log("Done")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun login(email: String, password: String) {
        viewModelScope.launch {
            loginState.value = Resource.Loading
            try {
                authUseCase.login(email, password)
                loginState.value = Resource.Success(true)
                // Resetting to null right after Success lets an observer react once, and an
                // observer that subscribes later gets null instead of a replayed success.
                loginState.value = null
            } catch (e: Throwable) {
                loginState.value = Resource.Failure(e)
                // The error is reported before the reset, while Failure is still the current
                // value.
                reportError(e)
                loginState.value = null
            }
        }
    }

    fun signInAnonymously() {
        viewModelScope.launch {
            anonymousSignInState.value = Resource.Loading
            try {

                // The anonymous user takes the current pendingVerification and allowAnonymous
                // values (stored as its legal representative and newsletter flags, as the sign-in
                // of the other stack does), so set them before calling this.
                val user = User(
                    avatar = "ic_avatar_adultos_1",
                    legalRepresentative = pendingVerification.toString(),
                    newsletter = allowAnonymous
                )
                authUseCase.signInAnonymously(user)
                anonymousSignInState.value = Resource.Success(true)
                anonymousSignInState.value = null
            } catch (e: Throwable) {
                anonymousSignInState.value = Resource.Failure(e)
                reportError(e)
                anonymousSignInState.value = null
                // A failed anonymous sign-in also calls Firebase signOut, so the Firebase Auth
                // current user is cleared afterwards.
                Firebase.auth.signOut()
            }
        }
    }

    /**
     * Returns the loaded user only when userState holds Success; Loading, Failure or no value yet
     * all give null.
     */
    fun extractUser() = (userState.value as? Resource.Success)?.data
}
