/*
 * Watches the Play in-app update flow in the ViewModel's scope and routes each result. An
 * available update goes to the immediate or flexible callback. A finished download sets
 * updateState to true, so the UI can offer installation through completeUpdate. Collection ends
 * when the flow ends, when the scope is cancelled, or when an exception is thrown, which is only
 * logged.
 */
package app.update

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AppUpdatesViewModel: ViewModel() {

    // Becomes true once an update has been downloaded and can be installed
    private val updateStateFlow = MutableStateFlow(false)
    val updateState: StateFlow<Boolean> = updateStateFlow

    /**
     * Each call launches its own collector, so the callbacks fire once per call for every result.
     */
    fun init(
        appUpdateManager: AppUpdateManager,
        allowImmediate: Boolean,
        allowFlexible: Boolean,
        onImmediateUpdateAvailable: (AppUpdateResult.Available) -> Unit,
        onFlexibleUpdateAvailable: (AppUpdateResult.Available) -> Unit
    ) {
        viewModelScope.launch {
            try {
                appUpdateManager.requestUpdateFlow()
                    .collect { result ->
                        when (result) {
                            is AppUpdateResult.Available -> {
                                // Immediate takes priority when both paths are enabled. For
                                // example, if allowImmediate is true but updateInfo does not
                                // permit IMMEDIATE, control falls through to the flexible callback
                                // when allowFlexible is true.
                                if (allowImmediate && result.updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                    onImmediateUpdateAvailable(result)
                                    updateStarted = true
                                } else if (allowFlexible) {
                                    onFlexibleUpdateAvailable(result)
                                }
                            }
                            is AppUpdateResult.NotAvailable -> Unit
                            is AppUpdateResult.Downloaded -> updateStateFlow.value = true
                            is AppUpdateResult.InProgress -> Unit
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("update_view_model", "init: ERROR -> ${e.message}")
            }
        }
    }

    /**
     * Installs an update that has already been downloaded, so call it only after updateState
     * becomes true.
     */
    fun completeUpdate(appUpdateManager: AppUpdateManager) {
        appUpdateManager.completeUpdate()
    }

    /**
     * Set only after the immediate callback has run; a flexible offer leaves it false.
     */
    var updateStarted: Boolean = false
        private set

}
