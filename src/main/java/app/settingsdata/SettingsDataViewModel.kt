/*
 * Account deletion runs as two separate calls. deleteAccount fetches the stored user, asks the use
 * case to delete with that e-mail and the given password, and reports Loading, then Success(true)
 * or Failure, through deleteState. finishAccount is not chained to it. When invoked, it clears
 * through the use case, drops both push topics, turns analytics off and restarts the app at the
 * splash screen.
 */
package app.settingsdata

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.math.sync.SettingsUseCases
import app.util.reportError
import br.org.ralretec.edu.domain.enums.EnumUserType
import br.org.ralretec.edu.presentation.ui.splashscreen.SplashScreenActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import resource.Resource

/**
 * Deletes the signed-in account (its remote data, after signing in again with the password), then
 * ends the session the way MainViewModel's logout does.
 */
class SettingsDataViewModel(val useCase: SettingsUseCases) : ViewModel() {

    /**
     * Holds no value until the first deleteAccount call; after that it goes to Loading, then to
     * Success(true) or Failure.
     */
    private val mutableDeleteState = MutableLiveData<Resource<Boolean>>()

    fun deleteState(): LiveData<Resource<Boolean>> = mutableDeleteState

    fun deleteAccount(password: String) {
        viewModelScope.launch {
            mutableDeleteState.value = Resource.Loading
            try {
                // The e-mail comes from the stored user, so a failing user lookup also ends in the
                // catch below as a Failure.
                val user = useCase.getUser()
                useCase.deleteAccount(user.email, password)
                mutableDeleteState.value = Resource.Success(true)
            } catch (ex: Throwable) {
                ex.printStackTrace()
                reportError(ex)
                mutableDeleteState.value = Resource.Failure(ex)
            }
        }
    }

    fun finishAccount(activity: Activity) {
        viewModelScope.launch {
            // Runs before the topics are dropped and the splash screen starts, since the coroutine
            // steps run in order.
            useCase.clear()
            FirebaseMessaging.getInstance().unsubscribeFromTopic(EnumUserType.ORGANIZATIONS.toString())
            FirebaseMessaging.getInstance().unsubscribeFromTopic(EnumUserType.PARENTS.toString())
            FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(false)
            activity.startActivity(Intent(activity, SplashScreenActivity::class.java))
            // finishAffinity closes this activity and those under it in the task, so Back cannot
            // lead to the screens left behind.
            activity.finishAffinity()
        }
    }
}
