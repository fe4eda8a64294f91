package viewmodel

import androidx.lifecycle.ViewModel
import app.auth.SettingsUseCases
import app.prefs.SettingPrefs
import br.org.ralretec.edu.data.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The home screen's data: the signed-in user as stored, the end of a session, and whether the
 * account's pro (classroom) features are on.
 */
class HomeViewModel(
    private val settingsUseCases: SettingsUseCases,
    private val settingPrefs: SettingPrefs
) : ViewModel() {

    /**
     * Emits null once no user is stored any more.
     */
    fun userFlow(): Flow<User?> = settingsUseCases.observeCurrentUser()

    /**
     * Signs out and clears the local data, then emits once.
     */
    fun logoutFlow(): Flow<Unit> = flow {
        settingsUseCases.logout()
        emit(Unit)
    }

    fun classroomEnabledFlow(): Flow<Boolean> = settingPrefs.observeUserPro()
}
