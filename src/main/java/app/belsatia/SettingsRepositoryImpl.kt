/*
 * Implements the settings repository by keeping the signed-in user in sync across the local Room
 * database, preference stores, Firebase Auth, Firestore, Cloud Functions and the analytics and
 * crash SDKs. Most user edits are written locally first through userDao, and
 * updateCurrentUserInFirestore then reads that row back to push it remotely, so the local save
 * must come first. Cloud Function wrappers capture success or failure in a local variable, wait on
 * join() and then return or rethrow it. Fire-and-forget Firebase Tasks report problems through
 * reportError, which fans out to analytics, Crashlytics and Logger.
 */
package app.belsatia

import android.util.Log
import android.os.Bundle
import androidx.room.withTransaction
import app.util.AnalyticsEvent
import app.util.getAppContext
import app.dao.UserSource
import app.remote.CloudFunction
import app.remote.FirebaseFunctions
import app.firestore.FirestoreRepository
import com.google.firebase.auth.EmailAuthProvider
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.data.model.UserContentRequest
import br.org.ralretec.edu.data.model.coupon.UserCoupon
import br.org.ralretec.edu.domain.enums.EnumUserType
import br.org.ralretec.edu.presentation.util.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.prefs.PreferenceStore
import app.prefs.SettingPrefs
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import repository.SettingsRepository
import app.resid.dataStore
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Collaborators are injected, while the Firebase entry points are taken from their singletons;
 * userCollection wraps the "users" Firestore collection typed to User.
 */
class SettingsRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val appPreferences: PreferenceStore,
    private val settingPrefs: SettingPrefs
) : SettingsRepository {

    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val userDao: UserSource = appDatabase.userDao()
    private val userCollection by lazy { FirestoreRepository(User::class.java, "users") }
    private val firebaseAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    companion object {}

    /**
     * Writes only to the local user table through userDao; the remote copy changes only when
     * updateCurrentUserInFirestore is called afterwards.
     */
    private suspend fun updateUserInFirestore(user: User) {
        userDao.saveUser(user)
    }

    /**
     * Compares calendar days as "yyyyMMdd" strings rather than timestamps, so a stored time of
     * 23:50 and a current time of 00:10 the next day differ and return true. A missing stored
     * value also returns true, which forces an update on first use.
     */
    private fun isLastLoginBeforeToday(lastLoginDate: Date): Boolean {
        val lastLoginPrefs = appPreferences.getObject("lastLogin", Date::class.java) as? Date
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return lastLoginPrefs == null || sdf.format(lastLoginPrefs) != sdf.format(lastLoginDate)
    }

    /**
     * Writes the server's own timestamp rather than the device time, but stores the device date in
     * preferences, and only on success. After a failure the stored day stays old, so the next
     * updateLastLoginIfNeeded tries again.
     */
    private fun updateLastLogin(user: User, lastLoginDate: Date): Task<Void> {
        val hashMap = mapOf("lastLogin" to FieldValue.serverTimestamp())

        return userCollection.updateFields(hashMap, user.id)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    appPreferences.putObject("lastLogin", lastLoginDate)
                    logLastLoginUsage(user)
                } else {
                    reportError(
                        event = AnalyticsEvent.UPDATE_LAST_LOGIN.event,
                        eventType = "update_failure",
                        message = "LAST LOGIN: An error occurred while attempting to update lastLogin from user: ${user.id}.",
                        tag = "LAST LOGIN",
                        task = it
                    )
                }
            }
            .addOnCanceledListener {
                // A cancellation has no task to pass on, so the recorded Throwable has no cause.
                reportError(
                    AnalyticsEvent.UPDATE_LAST_LOGIN.event, "update_cancelled",
                    "LAST LOGIN: Update lastLogin was cancelled while attempt to update from user: ${user.id}.",
                    "LAST LOGIN"
                )
            }
    }

    /**
     * Truncates to whole elapsed days, so a gap of 47 hours gives 1; a null date gives -1 so the
     * analytics value still gets a number.
     */
    private fun daysSince(date: Date?): Int {
        return date?.let {
            val diff = Date().time - date.time
            TimeUnit.MILLISECONDS.toDays(diff).toInt()
        } ?: -1
    }

    /**
     * Reads user.lastLogin from the object passed in, not the server timestamp just written, so
     * the day count measures the gap up to this login.
     */
    private fun logLastLoginUsage(user: User) {
        val dayCount = daysSince(user.lastLogin)
        val bundle = Bundle().apply {
            putInt("days_since_lastLogin", dayCount)
            putString("event_type", "update_success")
        }

        val formattedEvent = AnalyticsEvent.UPDATE_LAST_LOGIN.event
        FirebaseAnalytics.getInstance(getAppContext()).logEvent(formattedEvent, bundle)

        Logger.forTag("LAST LOGIN")
            .log("Logging the usage of the App by user ${user.id}. $dayCount day(s) since last login on ${user.lastLogin}", Log.INFO)
    }

    /**
     * Leaves both user-type topics by their enum toString names and switches off analytics
     * collection; it runs after the local data is wiped in clear().
     */
    private fun clearMessagingAndAnalytics() {
        FirebaseMessaging.getInstance().apply {
            unsubscribeFromTopic(EnumUserType.ORGANIZATIONS.toString())
            unsubscribeFromTopic(EnumUserType.PARENTS.toString())
        }
        FirebaseAnalytics.getInstance(getAppContext()).setAnalyticsCollectionEnabled(false)
    }

    private fun logEvent(event: String, eventType: String) {
        val bundle = Bundle().apply {
            putString("event_type", eventType)
        }
        FirebaseAnalytics.getInstance(getAppContext()).logEvent(event, bundle)
    }

    /**
     * The optional task supplies the underlying exception as the cause of the recorded Throwable;
     * without it, only the message is recorded.
     */
    private fun reportError(
        event: String,
        eventType: String,
        message: String,
        tag: String,
        task: Task<Void>? = null
    ) {
        // Reports error as an analytics event
        logEvent(event, eventType)

        // Reports error to the crash reporter
        FirebaseCrashlytics.getInstance().recordException(Throwable(message, task?.exception))

        // Logs to Logger.
        Logger.forTag(tag).log(message, Log.ERROR)
    }

    /**
     * Deleting the user's document from "inactive_users" reports only failures and cancellations;
     * success is silent.
     */
    private fun removeUserFromInactiveList(user: User) {
        firestore.collection("inactive_users").document(user.id).delete()
            .addOnCompleteListener {
                if (!it.isSuccessful) {
                    reportError(
                        AnalyticsEvent.REMOVE_USER_INACTIVE_USERS_LIST.event, "remove_failed",
                        "INACTIVE USERS: An error occurred while attempting to remove user: ${user.id} from inactive users.",
                        "INACTIVE USERS", it
                    )
                }
            }
            .addOnCanceledListener {
                reportError(
                    AnalyticsEvent.REMOVE_USER_INACTIVE_USERS_LIST.event, "remove_cancelled",
                    "INACTIVE USERS: This operation was cancelled while attempting removing user ${user.id} from inactive users.",
                    "INACTIVE USERS"
                )
            }
    }

    /**
     * Uses the locally stored user, so a user row must already exist. Both Firebase calls only
     * start tasks and are not awaited, so this returns before either write finishes.
     */
    private suspend fun updateLastLoginAndRemoveUserFromInactiveUserList(lastLoginDate: Date) {
        val user = currentUser(needUpdate = false)
        withContext(Dispatchers.IO) {
            removeUserFromInactiveList(user)
            updateLastLogin(user, lastLoginDate)
        }
    }

    /**
     * Signing in again first checks the password: await() throws on bad credentials, and the cloud
     * function is then never called.
     */
    override suspend fun deleteAccount(email: String, password: String) {
        withContext(Dispatchers.IO) {
            firebaseAuth.signInWithEmailAndPassword(email, password).await()

            var exception: Throwable? = null
            // A call that completes can still carry an error status; only the listed status codes
            // become an exception, and any other status, including a missing one, counts as
            // success.
            val calledCloudFunction =
                FirebaseFunctions.call(CloudFunction.REMOVE_USER_DATA,
                    onSuccess = { result ->
                        val status = result["status"] as Int?
                        val message = result["message"] as String?
                        if (status == 403 || status == 501 || status == 502 || status == 504 || status == 505 || status == 506) {
                            FirebaseCrashlytics.getInstance()
                                .recordException(Throwable(message))
                            Logger.forTag("deleteAccount").log(
                                "Cloud function called successfully but the result return with Error! Result: Status = $status, Message = $message"
                            )
                            exception = Exception(message)
                        }
                    },
                    onFailure = { error ->
                        FirebaseCrashlytics.getInstance()
                            .recordException(error)

                        Logger.forTag("deleteAccount").log(
                            "Error calling Cloud function! Better check ${CloudFunction.REMOVE_USER_DATA} cloud function on GCP. Result: Error Message = ${error.message}"
                        )

                        exception = error
                    }
                )

            // Waits so the callbacks have assigned exception before it is checked; any error is
            // then rethrown to the caller.
            calledCloudFunction.join()

            exception?.let { throw it }
        }
    }

    /**
     * Runs at most once per calendar day, as decided by the stored last-login day.
     */
    override suspend fun updateLastLoginIfNeeded() {
        val newLastLoginDate = Date()
        if (isLastLoginBeforeToday(newLastLoginDate)) {
            updateLastLoginAndRemoveUserFromInactiveUserList(newLastLoginDate)
        }
    }

    /**
     * The newsletter flag is saved locally before the cloud call and stays set even if the call
     * fails; the returned Boolean reflects only the subscribe or unsubscribe result.
     */
    override suspend fun updateNewsLetter(user: User, isChecked: Boolean): Boolean {
        user.newsletter = isChecked
        updateUserInFirestore(user)
        return if (!isChecked) unsubscribeNewsletter() else subscribeNewsletter()
    }

    override suspend fun updateUserFlag(property: String, value: String) {
        userDao.saveCredentials(value, property)
    }

    override suspend fun updateUserField(property: String, value: String) {
        userDao.saveSession(value, property)
    }

    override suspend fun updateUserSetting(property: String, value: String) {
        userDao.saveToken(value, property)
    }

    /**
     * Drops null emissions, so collectors see nothing while the user table is empty, for example
     * after clear().
     */
    override fun getUserFlow(): Flow<User> {
        return userDao.observeUser().filterNotNull()
    }

    /**
     * Room deletions run in one transaction; preference clearing and sign-out sit inside the same
     * block, and messaging and analytics cleanup follow once the block ends.
     */
    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            appDatabase.withTransaction {
                userDao.clearUser()
                // The axis results point at the quizzes (a foreign key): they go first
                appDatabase.questionDao().deleteAnswers()
                appDatabase.questionDao().deleteAxisResults()
                appDatabase.questionDao().deleteQuizzes()
                appDatabase.kidDao().deleteAllKids()
                appDatabase.ixbeVikDao().deleteAll()
                appDatabase.sybeZaDao().deleteSocioEmotionals()
                appDatabase.sybeZaDao().clearSybeZaEspecial()
                appDatabase.mathDao().clearAll()
                settingPrefs.clear()
                appPreferences.clear()
                firebaseAuth.signOut()
            }
            clearMessagingAndAnalytics()
        }
    }

    /**
     * The local save must come before updateCurrentUserInFirestore, because that method reads the
     * user back from userDao. The preference and the analytics SDK switch are updated after the
     * remote write, so a failed write leaves them unchanged.
     */
    override suspend fun updatePrivacyAnalytics(analytics: Boolean): User {
        val user = currentUser(needUpdate = false)
        user.analytics = analytics
        updateUserInFirestore(user)
        updateCurrentUserInFirestore()
        appPreferences.putBoolean("privacy_analytic", analytics)
        FirebaseAnalytics.getInstance(getAppContext()).setAnalyticsCollectionEnabled(analytics)
        return user
    }

    /**
     * Same order as updatePrivacyAnalytics, but no SDK is toggled; only the stored preference and
     * the user record change.
     */
    override suspend fun updatePrivacyNotifications(notifications: Boolean): User {
        val user = currentUser(needUpdate = false)
        user.notifications = notifications
        updateUserInFirestore(user)
        updateCurrentUserInFirestore()
        appPreferences.putBoolean("privacy_notification", notifications)
        return user
    }

    /**
     * Same order as updatePrivacyAnalytics, ending with the Crashlytics collection switch.
     */
    override suspend fun updatePrivacyCrashlytics(crashlytics: Boolean): User {
        val user = currentUser(needUpdate = false)
        user.crashlytics = crashlytics
        updateUserInFirestore(user)
        updateCurrentUserInFirestore()
        appPreferences.putBoolean("privacy_crashlytic", crashlytics)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(crashlytics)
        return user
    }

    /**
     * Records the acceptance date locally, using the device date, only after the cloud function
     * has finished without error; a failure is rethrown and the local record is left as it was.
     */
    override suspend fun acceptPrivacyPoliceUpdatingPreviousDate() {
        val user = getUser()
        var exception: Throwable? = null
        val calledCloudFunction =
            FirebaseFunctions.call(CloudFunction.ACCEPT_PRIVACY_POLICY,
                onFailure = { error -> exception = error }
            )

        calledCloudFunction.join()
        exception?.let { throw it }

        userDao.updatePrivacyPolicyAcceptance(Date(), user.id)
    }

    /**
     * Follows the same call, wait, rethrow, then local update order as
     * acceptPrivacyPoliceUpdatingPreviousDate.
     */
    override suspend fun acceptTermsOfUseUpdatingPreviousDate() {
        val user = getUser()
        var exception: Throwable? = null
        val calledCloudFunction = FirebaseFunctions.call(CloudFunction.ACCEPT_TERMS_OF_USE,
            onFailure = { error -> exception = error })

        calledCloudFunction.join()
        exception?.let { throw it }

        userDao.updateTermsOfUseAcceptance(Date(), user.id)
    }

    /**
     * Re-authenticating with the current password comes first, because the password change follows
     * it; a missing user or empty email throws NullPointerException before any network call.
     */
    override suspend fun updatePassword(currentPassword: String, newPassword: String) {
        val user = firebaseAuth.currentUser
        val email = user?.email

        if (user == null || email.isNullOrEmpty()) {
            throw NullPointerException()
        } else {
            val credential = EmailAuthProvider.getCredential(email, currentPassword)
            user.reauthenticateAndRetrieveData(credential).await()

            user.updatePassword(newPassword).await()
        }
    }

    /**
     * With needUpdate, reloads the auth user, fetches the Firestore document by uid, replaces the
     * local row and refreshes the pro flag; the !! throws if no one is signed in. Without it, only
     * the local row is read.
     */
    override suspend fun currentUser(needUpdate: Boolean): User {
        var user: User

        if (needUpdate) {
            firebaseAuth.currentUser?.reload()?.await()
            user = userCollection.getById(firebaseAuth.currentUser?.uid!!).await()

            updateUserInFirestore(user)
            checkUserIsPro()
        } else
            user = getUser()

        return user
    }

    /**
     * Throws if the local user table is empty.
     */
    suspend fun getUser(): User {
        return withContext(Dispatchers.IO) {
            userDao.getUser()!!
        }
    }

    override suspend fun updateCurrentUserInFirestore() {
        val user = userDao.getUser()!!
        userCollection.update(user).await()
    }

    /**
     * A single matching coupon is enough to mark the user pro, so limit(1) fetches at most one
     * document; an empty result sets pro to false.
     */
    suspend fun checkUserIsPro() {
        withContext(Dispatchers.IO) {
            val user = userDao.getUser()!!
            val coupons = FirebaseFirestore.getInstance().collection("user_coupons")

            val querySnapshot = coupons
                .whereEqualTo("userId", user.id)
                .whereEqualTo("a", true)
                .limit(1)
                .get()
                .await()
                .toObjects(UserCoupon::class.java)

            settingPrefs.setUserPro(querySnapshot.isNotEmpty())
        }
    }

    /**
     * Writes a request document keyed by the local user's id.
     */
    override suspend fun requestUserContent() {
        val userContentRequestCollection = FirestoreRepository(
            UserContentRequest::class.java,
            "user_content_request"
        )

        val user = getUser()

        userContentRequestCollection.update(
            UserContentRequest(
                user.id
            )
        ).await()
    }

    /**
     * Takes only the newest stats document by created_at; when the collection is empty, the stored
     * strings are left untouched.
     */
    override suspend fun updateStats() {
        val statsColletion = FirebaseFirestore.getInstance().collection("z_stats")

        // Grouping uses the default locale, so 12345 is stored as "12,345" in an English locale.
        val numberFormat = NumberFormat.getInstance().apply { isGroupingUsed = true }

        val stats = statsColletion
            .orderBy("created_at", Query.Direction.DESCENDING)
            .limit(1)
            .get()
            .await()
            .documents
            .firstOrNull()

        stats?.let {
            // The source field "quizes" is stored under the "stats_quizzes" key; the other two
            // keep their names.
            getAppContext().dataStore.edit { preferences ->
                preferences[stringPreferencesKey("stats_quizzes")] =
                    numberFormat.format(it.getLong("quizes"))

                preferences[stringPreferencesKey("stats_kids")] =
                    numberFormat.format(it.getLong("kids"))

                preferences[stringPreferencesKey("stats_activities")] =
                    numberFormat.format(it.getLong("activities"))
            }
        }
    }

    /**
     * Returns true only when the function succeeded and reported status 200; any failure or other
     * status gives false.
     */
    private suspend fun subscribeNewsletter(): Boolean {
        var result = false
        FirebaseFunctions.call(CloudFunction.NEWSLETTER_SUBSCRIBE,
            onSuccess = {
                result = it["status"] == 200
            }, onFailure = {
                result = false
            }
        ).join()

        return result
    }

    /**
     * Mirrors subscribeNewsletter: true only on a successful call that reports status 200.
     */
    private suspend fun unsubscribeNewsletter(): Boolean {
        var result = false
        FirebaseFunctions.call(CloudFunction.NEWSLETTER_UNSUBSCRIBE,
            onSuccess = {
                result = it["status"] == 200
            }, onFailure = {
                result = false
            }
        ).join()

        return result
    }
}
