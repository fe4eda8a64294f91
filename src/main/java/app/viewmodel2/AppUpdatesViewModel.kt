/*
 * Watches Play in-app update status and turns it into state the UI can read. init starts
 * collecting requestUpdateFlow in viewModelScope and hands each Available result to the caller's
 * immediate or flexible start callback. Once an update has been downloaded, it raises available.
 * completeUpdate is the later step that asks the AppUpdateManager to install that downloaded
 * update. available and updating are only ever set to true here, never reset.
 */
package app.viewmodel2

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

class AppUpdatesViewModel : ViewModel() {

    private val mutableAvailable = MutableStateFlow(false)
    val available: StateFlow<Boolean> = mutableAvailable
    var updating = false
        private set

    fun init(
        appUpdateManager: AppUpdateManager,
        allowImmediate: Boolean,
        allowFlexible: Boolean,
        startImmediateUpdate: (AppUpdateResult.Available) -> Unit,
        startFlexible: (status: AppUpdateResult.Available) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // Collection keeps running until viewModelScope is cancelled or the flow throws. A
                // throw ends collection for good and lands in the catch below, with no retry.
                appUpdateManager.requestUpdateFlow().collect { status ->
                    when (status) {
                        is AppUpdateResult.Available -> {
                            // Immediate is chosen only when allowed and the update info allows IMMEDIATE;
                            // otherwise flexible runs if allowed, else nothing happens.
                            if (allowImmediate && status.updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                startImmediateUpdate(status)
                                // updating is set only after startImmediateUpdate returns, so a
                                // throw from that callback leaves it false.
                                updating = true
                            } else if (allowFlexible) {
                                startFlexible(status)
                            }
                        }
                        is AppUpdateResult.NotAvailable -> {}
                        is AppUpdateResult.Downloaded -> {
                            // Downloaded is the status in which completeUpdate can install the
                            // update, so observers of available can offer that step.
                            mutableAvailable.value = true
                        }
                        is AppUpdateResult.InProgress -> {}
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.i("update_view_model", "init: ERROR -> ${ex.message}")
            }
        }
    }

    fun completeUpdate(appUpdateManager: AppUpdateManager) {
        appUpdateManager.completeUpdate()
    }
}
