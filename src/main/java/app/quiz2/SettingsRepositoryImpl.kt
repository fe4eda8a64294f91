/*
 * Implements ConnectivityRepository by combining the local Room database, Firebase Auth, Firestore
 * and cloud function calls. A refreshing currentUser call reloads the signed-in account, fetches
 * its Firestore document, stores it locally and then recomputes the pro flag from coupons. Several
 * methods read the stored user and throw when none is saved, so a user must be saved locally
 * before they are used. Cloud function calls are awaited with join, and a failure recorded by the
 * callback is rethrown afterwards. Clearing wipes local tables and preferences and signs out.
 */
package app.quiz2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.withTransaction
import app.data.repository.ConnectivityRepository
import app.prefs.PreferenceStore
import app.prefs.SettingPrefs
import app.remote.CloudFunction
import app.remote.FirebaseFunctions
import app.remote.FirestoreRepository
import app.resid.dataStore
import app.support.Logger2
import app.util.getAppContext
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.data.model.UserContentRequest
import br.org.ralretec.edu.data.model.coupon.UserCoupon
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import java.text.NumberFormat

internal class SettingsRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val appPreferences: PreferenceStore,
    encrypt: Boolean,
    private val settingPrefs: SettingPrefs,
) : ConnectivityRepository {

    /**
     * Typed access to the "users" collection, created on first use and shared by reads and
     * updates.
     */
    private val userReference by lazy {
        FirestoreRepository(User::class.java, "users")
    }

    private val firebaseAuth by lazy {
        FirebaseAuth.getInstance()
    }

    /**
     * With refresh false only the local row is read. Otherwise the Firestore document is saved
     * before checkUserIsPro runs, because that check reads the user back from the database.
     */
    override suspend fun currentUser(refresh: Boolean): User? {
        if (!refresh) return getCurrentUserFromDb()

        val user = firebaseAuth.currentUser
        // When no account is signed in, user is null and the reload is skipped, and the uid check
        // below throws.
        user?.reload()?.await()

        val firebaseUser = firebaseAuth.currentUser
        // currentUser is read again after the awaited reload rather than reusing the earlier
        // reference.
        val currentUserId = firebaseUser?.uid!!
        val userFormFirebase = userReference.get(currentUserId).await()
        saveUser(user = userFormFirebase)
        checkUserIsPro()
        return userFormFirebase
    }

    override suspend fun saveSessionData(refreshToken: String, idToken: String) {
        appDatabase.userDao().saveSession(refreshToken, idToken)
    }

    private suspend fun saveUser(user: User) {
        appDatabase.userDao().saveUser(user)
    }

    override suspend fun updateCurrentUserInFirestore() {
        userReference.update(getCurrentUserFromDb()).await()
    }

    /**
     * Throws NullPointerException when no user row exists, which makes every caller depend on an
     * earlier save.
     */
    private suspend fun getCurrentUserFromDb(): User {
        return appDatabase.userDao().getUser()!!
    }

    override suspend fun saveExtraData(orderID: String, currentDevice: String) {
        appDatabase
                .userDao()
                .saveToken(orderID, currentDevice)
    }

    override suspend fun updateUser(user: User) {
        saveUser(user)
        userReference.update(user)
    }

    override suspend fun acceptTermsOfUse() {
        // The callback only records the failure. After join returns it is rethrown, so callers of
        // this suspend function receive it as an ordinary exception.
        var error: Throwable? = null
        FirebaseFunctions.call(CloudFunction.ACCEPT_TERMS_OF_USE) {
            error = it
        }.join()
        error?.let { throw it }
    }

    override suspend fun acceptPrivacyPolice() {
        var error: Throwable? = null
        FirebaseFunctions.call(
            CloudFunction.ACCEPT_PRIVACY_POLICY,
            onSuccess = {
                Logger2.forTag("privacy").log("Privacy")
            },
            onFailure = {
                error = it
            }
        ).join()
        error?.let { throw it }
    }

    override suspend fun requestUserContent() {
        // The request document carries only the id of the locally stored user.
        val repository = FirestoreRepository(UserContentRequest::class.java, "user_content_request")
        val userId = getCurrentUserFromDb().id
        repository.update(UserContentRequest(userId)).await()
    }

    override suspend fun updatePassword(oldPassword: String, newPassword: String) {
        val user = firebaseAuth.currentUser!!
        val email = user.email

        // Re-authentication with email and password needs the email, so the call fails here,
        // before any network request, when the account has none.
        if (email.isNullOrEmpty()) {
            throw NullPointerException()
        }

        val credential = EmailAuthProvider.getCredential(email, oldPassword)
        // Re-authentication must succeed before the password change. If this await throws,
        // updatePassword is never reached.
        user.reauthenticateAndRetrieveData(credential).await()
        user.updatePassword(newPassword).await()
    }

    override suspend fun saveCredentials(email: String, password: String) {
        appDatabase.userDao().saveCredentials(email, password)
    }

    /**
     * The table deletions share one Room transaction on the IO dispatcher. The preference clears
     * and the sign-out come last in the block, so they run only when every delete before them has
     * succeeded.
     */
    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            appDatabase.withTransaction {
                appDatabase.userDao().clearUser()
                with(appDatabase.questionDao()) {
                    deleteQuizzes()
                    deleteAnswers()
                    deleteAxisResults()
                }
                with(appDatabase.kidDao()) {
                    deleteAllKids()
                }
                with(appDatabase.ixbeVikDao()) {
                    deleteAll()
                }
                with(appDatabase.sybeZaDao()) {
                    deleteSocioEmotionals()
                    clearSybeZaEspecial()
                }
                with(appDatabase.mathDao()) {
                    clearAll()
                }
                settingPrefs.clear()
                appPreferences.clear()
                FirebaseAuth.getInstance().signOut()
            }
        }
    }

    override suspend fun deleteAccount(email: String, password: String) {
        withContext(Dispatchers.IO) {
            var throwable: Throwable? = null
            // Signing in with the supplied credentials comes before the cloud call. Wrong
            // credentials throw here, and REMOVE_USER_DATA is then never invoked.
            firebaseAuth.signInWithEmailAndPassword(email, password).await()
            FirebaseFunctions.call(
                CloudFunction.REMOVE_USER_DATA,
                onSuccess = {
                    val status = it["status"] as Int?
                    val message = it["message"] as String?
                    Logger2.forTag("deleteAccount").log("Status: $status - $message")
                },
                onFailure = {
                    throwable = it
                }
            ).join()
            throwable?.let { throw it }
        }
    }

    override suspend fun updateStats() {
        val db = with(FirebaseFirestore.getInstance()) {
            collection("z_stats")
        }

        val numberFormat = NumberFormat.getInstance().apply {
            isGroupingUsed = true
        }

        // Fetches only the newest stats document by created_at. When the collection is empty
        // nothing is written to the data store.
        val firestoreResponse = db
            .orderBy("created_at", Query.Direction.DESCENDING)
            .limit(1)
            .get()
            .await()
            .documents

        val lastItemInArray = firestoreResponse.firstOrNull()

        lastItemInArray?.let {
            val dataStore = getAppContext().dataStore
            dataStore.edit { preferences ->
                preferences[stringPreferencesKey("stats_quizzes")] = numberFormat.format(it["quizes"])
                preferences[stringPreferencesKey("stats_kids")] = numberFormat.format(it["kids"])
                preferences[stringPreferencesKey("stats_activities")] = numberFormat.format(it["activities"])
            }
        }
    }

    /**
     * The user counts as pro when at least one coupon matches the stored user's id with "a" true.
     * limit(1) is enough because only emptiness is tested.
     */
    suspend fun checkUserIsPro() {
        withContext(Dispatchers.IO) {
            val user = appDatabase.userDao().getUser()!!
            val firestore = FirebaseFirestore.getInstance()
            val firestoreResponse = firestore
                .collection("user_coupons")
                .whereEqualTo("userId", user.id)
                .whereEqualTo("a", true)
                .limit(1)
                .get()
                .await()

            val usersMapped = firestoreResponse
                .toObjects(UserCoupon::class.java)
            val isPro = usersMapped.isNotEmpty()
            settingPrefs.setUserPro(isPro)
        }
    }

}
