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
            // Setting inProgress to true clears completed; setting it false after it was true marks completion.
            if (value) completed = false else if (field) completed = true
            field = value
        }
    var progress = 0
    var completed = false
        private set

    fun onError(ex: Exception?) {
        // Errors are ignored.
    }
}
