/*
 * Drives account deletion and logout for a settings screen, exposing deletion progress as a
 * StateFlow that starts at null and moves to Loading, then to the use case's result or to a
 * Failure. Logout tears down session state and restarts the app at the splash screen.
 */
package app.settings.deleteaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.logThrowable
import app.auth.SettingsUseCases
import app.firestore.FirebaseFunctions
import app.presentation.viewmodel.Result
import app.remote.CloudFunction
import android.app.Activity
import android.content.Intent
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumUserType
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DeleteViewModel(val useCase: SettingsUseCases) : ViewModel() {
    private val mutableState = MutableStateFlow<Result<Boolean>?>(null)
    val state: StateFlow<Result<Boolean>?> = this.mutableState

    fun deleteUser(password: String) {
        this.viewModelScope.launch {
            // Loading is set before any work, so observers see progress even if a later step
            // throws.
            this@DeleteViewModel.mutableState.value = Result.Loading

            try {
                this@DeleteViewModel.trackNewsletterUnsubscribe()

                // Anything other than a Success carrying a User becomes a NullPointerException,
                // which the catch below turns into a Failure.
                val user = (useCase.currentUser() as? Result.Success<*>)?.data as User?
                    ?: throw NullPointerException()

                // The use case's own Result is passed through as-is, so it may itself be a Success
                // or a Failure.
                this@DeleteViewModel.mutableState.value =
                    useCase.deleteAccount(
                        user.email,
                        password
                    )
            } catch (throwable: Throwable) {
                this@DeleteViewModel.mutableState.value = Result.Failure(throwable)
                throwable.printStackTrace()
                logThrowable(throwable)
            }
        }
    }

    fun logout(context: Activity) {
        this.viewModelScope.launch {
            this@DeleteViewModel.useCase.logout()
            // Drops both user-type message topics, whichever type the user had.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(EnumUserType.ORGANIZATIONS.toString())
            FirebaseMessaging.getInstance().unsubscribeFromTopic(EnumUserType.PARENTS.toString())
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
            context.startActivity(Intent(context, SplashScreenActivity::class.java))
            // Closes every activity in this task's affinity after starting the splash screen, so
            // back navigation cannot return to the signed-out screens.
            context.finishAffinity()
        }
    }

    private fun trackNewsletterUnsubscribe() {
        // Fires a named cloud function with no arguments before deletion; deleteUser does not read
        // its result.
        FirebaseFunctions.callWithMap(CloudFunction.NEWSLETTER_UNSUBSCRIBE)
    }
}
