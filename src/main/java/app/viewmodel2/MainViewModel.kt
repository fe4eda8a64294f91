/*
 * Holds the current user, privacy-policy acceptance and terms-of-use acceptance, each as a
 * LiveData of Resource. Each one moves through Loading and then Success or Failure while a
 * viewModelScope coroutine calls SettingsUseCases. Building the ViewModel starts a user fetch at
 * once, so observers may see Loading before the UI calls anything. logout clears stored data
 * through the use case, unsubscribes from both user-type topics, turns off analytics collection
 * and restarts at the splash screen. updateStats runs without reporting any state.
 */
package app.viewmodel2

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.SettingsUseCases
import resource.Resource
import app.util.reportError
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.domain.enums.EnumUserType
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch

class MainViewModel(
    val useCase: SettingsUseCases
) : ViewModel() {

    /**
     * These states are assigned inside viewModelScope coroutines, which resume on the main thread
     * as LiveData's value setter requires.
     */
    val currentUserState = MutableLiveData<Resource<User>>()
    val privacyPoliceState = MutableLiveData<Resource<Boolean>>()
    val termsOfUseState = MutableLiveData<Resource<Boolean>>()

    init {
        // The fetch at construction passes true as forceRefresh, which getCurrentUser hands
        // straight to useCase.getUser.
        getCurrentUser(true)
    }

    fun acceptPrivacyPolice() {
        viewModelScope.launch {
            try {
                // Success is posted only after acceptPrivacyPolice completes; any Throwable from it is
                // reported and posted as Failure.
                privacyPoliceState.value = Resource.Loading
                useCase.acceptPrivacyPolice()
                privacyPoliceState.value = Resource.Success(true)
            } catch (ex: Throwable) {
                reportError(ex)
                privacyPoliceState.value = Resource.Failure(ex)
            }
        }
    }

    fun acceptTermsOfUse() {
        viewModelScope.launch {
            try {
                // Same shape as acceptPrivacyPolice, but driven by useCase.acceptTermsOfUse.
                termsOfUseState.value = Resource.Loading
                useCase.acceptTermsOfUse()
                termsOfUseState.value = Resource.Success(true)
            } catch (ex: Throwable) {
                reportError(ex)
                termsOfUseState.value = Resource.Failure(ex)
            }
        }
    }

    fun getCurrentUser(forceRefresh: Boolean) {
        viewModelScope.launch {
            // Loading is posted before the try, so it is shown even when getUser throws at once;
            // Failure then replaces it.
            currentUserState.value = Resource.Loading
            try {
                val user = useCase.getUser(forceRefresh)
                // setAnonymous runs before Success is posted, so it sees the flag of every user
                // that reaches observers.
                setAnonymous(user.isAnonymous)
                currentUserState.value = Resource.Success(user)
            } catch (ex: Throwable) {
                currentUserState.value = Resource.Failure(ex)
                ex.printStackTrace()
                reportError(ex)
            }
        }
    }

    fun logout(
        context: Activity
    ) {
        // With no try here, a throw from clear skips the later steps and navigation.
        viewModelScope.launch {
            useCase.clear()
            FirebaseMessaging.getInstance().unsubscribeFromTopic(EnumUserType.ORGANIZATIONS.toString())
            FirebaseMessaging.getInstance().unsubscribeFromTopic(EnumUserType.PARENTS.toString())
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
            context.startActivity(Intent(context, SplashScreenActivity::class.java))
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so Back does not return to screens from before logout.
            context.finishAffinity()
        }
    }

    fun updateStats() {
        // No state is posted, so callers cannot observe when useCase.updateStats finishes.
        viewModelScope.launch {
            useCase.updateStats()
        }
    }

    fun setAnonymous(anonymous: Boolean) {
        // Nothing to do here.
    }
}
