package app.viewmodel2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eh.a_2
import eh.c_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xg.b_2

class AppUpdatesViewModel : ViewModel() {

    private val mutableAvailable = MutableStateFlow(false)
    val available: StateFlow<Boolean> = mutableAvailable
    var updating = false
        private set

    fun init(
        appUpdateManager: b_2,
        allowImmediate: Boolean,
        allowFlexible: Boolean,
        startImmediateUpdate: (c_2.a_2) -> Unit,
        startFlexible: (status: c_2.a_2) -> Unit
    ) {
        viewModelScope.launch {
            try {
                a_2.a(appUpdateManager).collect { status ->
                    when (status) {
                        is c_2.a_2 -> {
                            // Immediate is chosen only when allowed and status.a().b(1) holds;
                            // otherwise flexible runs if allowed, else nothing happens.
                            if (allowImmediate && status.a().b(1)) {
                                startImmediateUpdate(status)
                                // updating is set only after startImmediateUpdate returns, so it
                                // stays false if that callback throws.
                                updating = true
                            } else if (allowFlexible) {
                                startFlexible(status)
                            }
                        }
                        is c_2.d_2 -> {}
                        is c_2.b_2 -> {
                            // available only ever becomes true here; nothing in this class resets
                            // it.
                            mutableAvailable.value = true
                        }
                        is c_2.c_3 -> {}
                        else -> {}
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.i("update_view_model", "init: ERROR -> ${ex.message}")
            }
        }
    }

    fun completeUpdate(appUpdateManager: b_2) {
        appUpdateManager.a()
    }
}
