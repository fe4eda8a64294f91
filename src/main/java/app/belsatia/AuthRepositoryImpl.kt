/*
 * Implements AuthRepository on top of Firebase Authentication, callable cloud functions, a
 * Firestore "users" collection and the local database. Anonymous sign-in, new-account creation and
 * anonymous-to-permanent conversion each act on Firebase Auth or a cloud function first, then
 * write the user record through userDao. getCurrentUser therefore returns whatever the last such
 * step saved. Cloud function outcomes are captured from callbacks into a local exception variable,
 * which is checked after join() waits for the returned job.
 */
package app.belsatia

import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.User
import br.org.ralretec.edu.presentation.util.Logger
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.gson.Gson
import app.firestore.FirebaseFunctions
import app.firestore.FirestoreRepository
import app.remote.CloudFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import repository.AuthRepository

class AuthRepositoryImpl(
    val  database: AppDatabase,
    val logger: Logger,
    private val gson: Gson
) : AuthRepository {

    /**
     * Built lazily, so the Firestore repository for "users" is only created on first use.
     */
    private val userCollection by lazy { FirestoreRepository(User::class.java, "users") }

    private val firebaseAuth by lazy { FirebaseAuth.getInstance() }

    override suspend fun sendPasswordReset(email: String) {
        firebaseAuth.sendPasswordResetEmail(email).await()
    }

    override suspend fun signInAnonymously(legalRepresentative: Boolean, newsletter: Boolean) {
        withContext(Dispatchers.IO) {
            val result = firebaseAuth.signInAnonymously().await()
            // The non-null assertion relies on a successful anonymous sign-in returning a user.
            val userUid = result.user!!.uid
            val user = User(
                id = userUid,
                avatar = "ic_avatar_adultos_1",
                legalRepresentative = legalRepresentative.toString(),
                newsletter = newsletter,
            )
            val userJson = gson.toJson(user)
            // Stays null on success and is assigned from either callback.
            var exception: Throwable? = null
            FirebaseFunctions.callWithString(
                CloudFunction.CREATE_ANON_USER,
                userJson,
                onSuccess = { data ->
                    val message = data["message"] as String
                    // Only these statuses are treated as a failed call
                    when (data["status"] as Int) {
                        200 -> {
                            //nothing to do
                        }

                        // Any status other than 200, 400, 409 or 500 leaves exception null, so the
                        // flow continues as if the call succeeded.
                        400, 409, 500 -> {
                            exception = Exception(message)
                        }
                    }
                },
                onFailure = {
                    exception = it
                }).join()

            exception?.let {
                // Signing out before rethrowing means a failed registration does not leave the
                // anonymous Firebase session signed in.
                firebaseAuth.signOut()
                throw it
            } ?: launch {
                getUser(user.id)
            }
        }
    }


    override suspend fun getCurrentUser(): User? = database.userDao().getUser()

    override suspend fun initDb() {
        withContext(Dispatchers.IO) {
        }
    }

    /**
     * Used to:
     *
     * - Create an account when none exists
     * - Convert an anonymous account to a permanent account
     */
    override suspend fun createAccount(user: User) {
        val authUser = firebaseAuth.currentUser
        // For example, a signed-in anonymous user is converted in place, while a missing or
        // non-anonymous current user goes through the CREATE_USER cloud function.
        if(authUser != null && authUser.isAnonymous)
            convertToPermanentAccount(user)
        else
            createNewAccount(user)

        // Only reached when the chosen path returned without throwing; the subscription call
        // ignores both its success and failure.
        if (user.newsletter)
            subscribeNewsletter()
    }

    override suspend fun login(email: String, password: String) {
        val result = firebaseAuth.signInWithEmailAndPassword(email,password).await()
        // When the result has no user, nothing is cached locally.
        result.user?.uid?.let {
            getUser(it)
        }
    }

    override suspend fun isEmailVerified(): Boolean {
        // Returns false when nobody is signed in.
        return firebaseAuth.currentUser?.isEmailVerified ?: false
    }

    private suspend fun convertToPermanentAccount(user: User){
        withContext(Dispatchers.IO) {
            try {
                val credential = with(user) {
                    // The user must carry a non-null password here.
                    EmailAuthProvider.getCredential(email, password!!)
                }

                with(FirebaseAuth.getInstance()) {
                    // Linking keeps the anonymous account's uid, so the record already cached
                    // locally still matches it.
                    currentUser!!.linkWithCredential(credential).await()
                    currentUser!!.updateProfile(UserProfileChangeRequest.Builder().apply {
                        setDisplayName(user.name)
                    }.build()).await()

                    withContext(Dispatchers.IO) {
                        // Requires a locally cached user, such as the one signInAnonymously
                        // stores. Profile fields are copied from the submitted user, but the
                        // cached id is kept and the record is marked as not anonymous.
                        val localUser = database.userDao().getUser()!!.apply {
                            val _user = user
                            avatar = _user.avatar
                            name = _user.name
                            email = _user.email
                            legalRepresentative = _user.legalRepresentative
                            organizationSize = _user.organizationSize
                            organization = _user.organization
                            newsletter = _user.newsletter
                            isAnonymous = false
                        }

                        database.userDao().saveUser(localUser)

                        // Reloading refreshes currentUser, so flags such as isAnonymous reflect
                        // the newly linked credential.
                        currentUser!!.reload().await()

                        userCollection.update(localUser).await()

                        FirebaseFunctions.callWithMap(
                            CloudFunction.REQUEST_ACTIVATION_CODE,
                            hashMapOf("id" to localUser.id)
                        )
                    }
                }
            } catch (e: Exception){
                // The exception is rethrown so that createAccount's caller sees the failure and
                // the newsletter subscription is skipped.
                e.printStackTrace()
                throw e
            }
        }
    }

    private suspend fun createNewAccount(user: User){
        withContext(Dispatchers.IO) {
            val userJson = gson.toJson(user)
            var exception: Throwable? = null
            FirebaseFunctions.callWithString(CloudFunction.CREATE_USER, userJson,
                onSuccess = { data ->
                    val message = data["message"] as String
                    // Only these statuses are treated as a failed call
                    when (data["status"] as Int) {
                        200 -> {
                            //nothing to do
                        }

                        400, 409, 500 -> {
                            exception = Exception(message)
                        }
                    }
                },
                onFailure = {
                    exception = it
                }).join()

            // No signOut is needed here, because no Firebase session exists yet. On success, the
            // submitted credentials are used to log in, which also caches the record.
            exception?.let {
                throw it
            } ?: launch {
                login(user.email, user.password!!)
            }
        }
    }

    // Loads the user from the remote collection and stores it locally
    suspend fun getUser(id: String): User {
        // The Firestore read runs on the caller's dispatcher; only the local save is moved to IO.
        val user = userCollection.getById(id).await()
        withContext(Dispatchers.IO) {
            database.userDao().saveUser(user)
        }
        return user
    }

    private fun subscribeNewsletter(){

        FirebaseFunctions
            .callWithMap(CloudFunction.NEWSLETTER_SUBSCRIBE, onSuccess = {}, onFailure = {})
    }

}
