package app.updatestate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState

class UpdateStateHolder {
    val state: LiveData<InstallState> = MutableLiveData<InstallState>()
    var updateInfo: AppUpdateInfo? = null
    var inProgress: Boolean = false
        set(value) {
            field = value
            // Setting inProgress to true latches completed; setting it false never clears it.
            if (value) completed = true
        }
    var progress = 0
    var completed = false
        private set

    fun onError(ex: Exception?) {
        // Errors are ignored.
    }
}
