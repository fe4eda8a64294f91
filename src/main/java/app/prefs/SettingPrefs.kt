/*
 * Keeps the user's pro flag in a Preferences DataStore named settingPrefs, exposed as a Flow and
 * written through suspending edits.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingPrefs(private val context: Context) {
    companion object {
        /**
         * The delegate in the companion gives a single DataStore per process for this file, which
         * DataStore requires.
         */
        private val Context.dataStore by preferencesDataStore("settingPrefs")

        private val isProKey = booleanPreferencesKey("is_pro")
    }

    suspend fun clear() {
        context.dataStore.edit { it.clear() }
    }

    /**
     * Emits false until the key has been written, and again after clear.
     */
    fun observeUserPro(): Flow<Boolean> = context.dataStore.data.map { it[isProKey] ?: false }

    suspend fun setUserPro(value: Boolean) {
        context.dataStore.edit { it[isProKey] = value }
    }
}
