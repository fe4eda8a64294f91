/*
 * Holds the signed-in user for a settings screen and forwards edits to the settings use cases.
 * getCurrentUser loads the user into a state flow, and the name, avatar and legal representative
 * flows read the user id from that cached state, so it must have loaded successfully before they
 * are collected. Each edit returns a cold flow that calls its use case only when collected and
 * emits one result.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.SettingsUseCases
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.User
import app.prefs.SettingPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ScopedSettingsViewModel(
    private val settingsUseCases: SettingsUseCases,
    settingPrefs: SettingPrefs
) : ViewModel() {
    /**
     * Null until getCurrentUser first runs; after that it shows Loading, then the fetched result.
     */
    private val userState = MutableStateFlow<Result<User>?>(null)
    val user: StateFlow<Result<User>?> = userState
    val newsletterEnabled = settingPrefs.observeUserPro()
    var organization: Boolean? = null

    fun getCurrentUser(ignoreCache: Boolean) {
        viewModelScope.launch {
            userState.value = Result.Loading
            val result = settingsUseCases.currentUser(ignoreCache)

            if (result is Result.Success) {
                // Set only on success, so a failed reload keeps the earlier value.
                organization = result.data.organization
            }

            userState.value = result
        }
    }

    fun logout(onLogoutComplete: () -> Unit) {
        viewModelScope.launch {
            settingsUseCases.logout()
            // Runs after logout returns, but not if viewModelScope is cancelled first.
            onLogoutComplete()
        }
    }

    fun saveLegalRepresentative(name: String): Flow<Result<Boolean>> = flow {
        // A null, Loading or Failure state gives no user, which leads to the NullPointerException
        // failure.
        val currentUser = (userState.value as? Result.Success)?.data

        if (currentUser == null) {
            emit(Result.Failure(NullPointerException()))
            return@flow
        }

        emit(settingsUseCases.updateLegalRepresentative(currentUser.id, name))
    }

    fun updateAvatar(avatarName: String): Flow<Result<Boolean>> = flow {
        val currentUser = (userState.value as? Result.Success)?.data

        if (currentUser == null) {
            emit(Result.Failure(NullPointerException()))
            return@flow
        }

        emit(settingsUseCases.updateAvatar(currentUser.id, avatarName))
    }

    fun updateName(name: String): Flow<Result<Boolean>> = flow {
        val currentUser = (userState.value as? Result.Success)?.data

        if (currentUser == null) {
            emit(Result.Failure(NullPointerException()))
            return@flow
        }

        emit(settingsUseCases.updateUserName(currentUser.id, name))
    }

    fun updateNewsletter(newsletter: Boolean): Flow<Result<Boolean>> = flow {
        // Fetches afresh, bypassing the cached state; any non-success result gives a null user
        // that is still passed on.
        val user = settingsUseCases.currentUser(true).let { result ->
            when (result) {
                is Result.Success -> result.data
                else -> null
            }
        }
        emit(settingsUseCases.updateNewsLetter(user, newsletter))
    }
}
