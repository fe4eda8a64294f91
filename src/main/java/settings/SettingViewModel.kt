/*
 * Holds the settings screen's state. Each server action runs in viewModelScope, sets its StateFlow
 * to Loading and then to the Result the use case returns. The clear functions set a flow back to
 * null once the screen has handled its result. The current-user flow is shared by getCurrentUser
 * and the three privacy toggles, so each of them replaces what `user` returns. On creation it
 * forces a fresh user load and copies settingPrefs.observeUserPro values into
 * notificationsEnabled.
 */
package settings

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.SettingsUseCases
import app.prefs.PreferenceStore
import app.prefs.SettingPrefs
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingViewModel(
    val useCase: SettingsUseCases,
    private val sharedPreference: PreferenceStore,
    val settingPrefs: SettingPrefs
) : ViewModel() {

    /**
     * Null means nothing is pending or the last result was cleared; a StateFlow hands its latest
     * value to each new collector, so a result that is not cleared is seen again.
     */
    private val _passwordState = MutableStateFlow<Result<Boolean>?>(null)
    val passwordState: StateFlow<Result<Boolean>?>
        get() = _passwordState

    /**
     * Written by getCurrentUser and by each privacy update, so whichever finishes last decides the
     * value.
     */
    private val _userState = MutableStateFlow<Result<User>?>(null)
    val userState: StateFlow<Result<User>?>
        get() = _userState

    private val _userContentState = MutableStateFlow<Result<Boolean>?>(null)
    val userContentState: StateFlow<Result<Boolean>?>
        get() = _userContentState

    private val _privacyPolicyState = MutableStateFlow<Result<Boolean>?>(null)
    val privacyPolicyState: StateFlow<Result<Boolean>?>
        get() = _privacyPolicyState

    private val _termsUpdateState = MutableStateFlow<Result<Boolean>?>(null)
    val termsUpdateState: StateFlow<Result<Boolean>?>
        get() = _termsUpdateState

    /**
     * Overwritten by every value observeUserPro emits while the init collector runs, so a value
     * set from outside lasts only until the next emission.
     */
    var notificationsEnabled: Boolean = false

    var analyticsEnabled: Boolean = false
    var crashlyticsEnabled: Boolean = false

    /**
     * Starts as true in init and changes only when getCurrentUser gets a Success; an Error leaves
     * it as it was.
     */
    var anonymous = false

    /**
     * Set by MainActivity when accepting the privacy policy or the terms of use fails.
     */
    var updateError = false

    /**
     * Keep the privacy policy and terms dialogs from opening more than once for this screen.
     */
    var privacyDialogShown = false
    var termsDialogShown = false

    /**
     * Null while userState is null, Loading or a failure, and also for a Success whose data is
     * null.
     */
    val user: User? get() = (_userState.value as? Result.Success)?.data

    init {
        anonymous = true
        getCurrentUser(true)
        viewModelScope.launch {
            // collect suspends for as long as the flow is active, so this coroutine lasts until
            // viewModelScope is cancelled.
            settingPrefs.observeUserPro().collect {
                notificationsEnabled = it
            }
        }
    }

    fun logout(onLogoutComplete: () -> Unit) {
        viewModelScope.launch {
            // The callback runs in the same coroutine after logout returns, so it is skipped if
            // that coroutine is cancelled first.
            useCase.logout()
            onLogoutComplete()
        }
    }

    /**
     * For a user who can't get the code at the address given: signs out and starts again at the
     * splash, so the account can be made with another address.
     */
    fun requestVerification(activity: Activity) = logout {
        activity.startActivity(Intent(activity, SplashScreenActivity::class.java))
        // Finishes every activity below this one that shares its task affinity, so Back cannot
        // return to the signed-out screens.
        activity.finishAffinity()
    }

    fun requestUserContent() {
        viewModelScope.launch {
            // Loading is published before the suspend call, and the call's Result then replaces
            // it.
            _userContentState.value = Result.Loading
            _userContentState.value = useCase.requestUserContent()
        }
    }

    /**
     * Screens call the clear functions after handling a result so it is not acted on twice.
     */
    fun clearPrivacyPolicyState() {
        _privacyPolicyState.value = null
    }

    fun clearTermsUpdateState() {
        _termsUpdateState.value = null
    }

    fun clearPasswordState() {
        _passwordState.value = null
    }

    fun clearUserContentState() {
        _userContentState.value = null
    }

    /**
     * The outcome is discarded; nothing is published for this call or for updateStats.
     */
    fun updateLastLogin() {
        viewModelScope.launch {
            useCase.updateLastLogin()
        }
    }

    fun updatePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            _passwordState.value = Result.Loading
            _passwordState.value = useCase.updatePassword(oldPassword, newPassword)
        }
    }

    fun updatePrivacyAnalytic(enable: Boolean) {
        viewModelScope.launch {
            _userState.value = Result.Loading
            _userState.value = useCase.updatePrivacyAnalytic(enable)
        }
    }

    fun updatePrivacyCrashlytics(enable: Boolean) {
        viewModelScope.launch {
            _userState.value = Result.Loading
            _userState.value = useCase.updatePrivacyCrashlytics(enable)
        }
    }

    fun updatePrivacyNotification(enable: Boolean) {
        viewModelScope.launch {
            _userState.value = Result.Loading
            _userState.value = useCase.updatePrivacyNotifications(enable)
        }
    }

    fun updateStats() {
        viewModelScope.launch {
            useCase.updateStats()
        }
    }

    fun acceptPrivacyPolicy() {
        viewModelScope.launch {
            _privacyPolicyState.value = Result.Loading
            _privacyPolicyState.value = useCase.acceptPrivacyPoliceUpdatingPreviousDate()
        }
    }

    fun acceptTermsOfUse() {
        viewModelScope.launch {
            viewModelScope.launch {
                _termsUpdateState.value = Result.Loading
                _termsUpdateState.value = useCase.acceptTermsOfUseUpdatingPreviousDate()
            }
        }
    }

    /**
     * Saves the avatar's drawable name on the current user; without a loaded user the use case
     * fails and nothing is saved.
     */
    fun setAvatar(avatar: String) {
        viewModelScope.launch {
            useCase.updateAvatar(user?.id, avatar)
        }
    }

    fun getCurrentUser(forceUpdate: Boolean) {
        viewModelScope.launch {
            _userState.value = Result.Loading
            val result = useCase.currentUser(forceUpdate)
            if (result is Result.Success) {
                // With data null, `null == true` is false, so a Success without a user marks the
                // session as not anonymous.
                anonymous = result.data?.isAnonymous == true
            }
            // The flag is updated before the result is published, so collectors that react to
            // Success read the new flag.
            _userState.value = result
        }
    }
}
