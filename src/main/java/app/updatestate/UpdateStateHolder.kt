package app.updatestate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jh.b_2
import jh.e_2

class UpdateStateHolder {
    val state: LiveData<e_2> = MutableLiveData<e_2>()
    var updateInfo: b_2? = null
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
