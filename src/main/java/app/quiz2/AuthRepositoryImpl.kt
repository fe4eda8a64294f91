/*
 * Manages account lifecycles against Firebase Auth, a Firestore "users" collection, cloud
 * functions and the local Room database. Remote results are written into the local user record so
 * later reads can come from the device. Anonymous sign-in and account creation first call a cloud
 * function that reports failure through callbacks, then load or log in the user. Converting an
 * anonymous account to a permanent one links credentials, updates the profile, updates local and
 * remote records and requests an activation code, in that order.
 */
package app.quiz2

import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.data.model.File
import br.org.ralretec.edu.data.model.User
import app.remote.CloudFunction
import app.remote.FirebaseFunctions
import app.remote.FirestoreRepository
import app.support.Logger2
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.gson.Gson
import app.data.repository.ServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AuthRepositoryImpl(
    private val database: AppDatabase,
    logger: Logger2,
    private val gson: Gson,
) : ServiceRepository {

    /**
     * Created on first use; user documents are read from and written to the "users" collection.
     */
    private val usersStore: FirestoreRepository<User> by lazy {
        FirestoreRepository(User::class.java, "users")
    }

    private val firebaseAuth: FirebaseAuth by lazy {
        FirebaseAuth.getInstance()
    }

    override suspend fun sendPasswordResetEmail(email: String) {
        firebaseAuth.sendPasswordResetEmail(email).await()
    }

    override suspend fun isCurrentUserAnonymous(): Boolean =
        firebaseAuth.currentUser?.isAnonymous ?: false

    override suspend fun login(email: String, password: String) {

        val authResult = firebaseAuth.signInWithEmailAndPassword(email, password).await()

        // A successful sign-in also pulls the Firestore user document into the local database; if
        // the result has no user, nothing is cached.
        authResult.user?.uid?.let {
            getUser(it)
        }
    }

    override suspend fun clearTempFiles() {

        database.userDao().saveFile(
            File(0, "temp", "temp", 1)
        )
    }

    /**
     * Converte contas de usuário anônimas em contas de usuário reais.
     */
    override suspend fun convertToPermanentAccount(user: User) {
        withContext(Dispatchers.IO) {
            try {

                // Requires a non-null password; a null one throws before any remote call.
                val credential = EmailAuthProvider.getCredential(user.email, user.password!!)

                val firebaseAuth = FirebaseAuth.getInstance()

                // Attaches the email credential to the signed-in anonymous user, so its uid and
                // data stay the same; fails if no one is signed in.
                firebaseAuth.currentUser!!.linkWithCredential(credential).await()

                var request = UserProfileChangeRequest
                    .Builder()
                    .setDisplayName(user.name)
                    .build()

                firebaseAuth.currentUser!!
                    .updateProfile(request)
                    .await()

                // Requires an existing local user; the profile fields are copied onto it and the
                // anonymous flag is cleared.
                val localUser = database.userDao().getUser()!!.apply {

                    avatar = user.avatar
                    name = user.name
                    email = user.email
                    legalRepresentative = user.legalRepresentative
                    organizationSize = user.organizationSize
                    organization = user.organization
                    newsletter = user.newsletter
                    isAnonymous = false
                }

                database.userDao().saveUser(localUser)

                // Refreshes the cached Firebase user so it reflects the link and display-name
                // change.
                firebaseAuth.currentUser!!.reload().await()

                usersStore.update(localUser).await()

                val params = hashMapOf(
                    "id" to localUser.id
                )

                // Sent only after the local and Firestore records are updated, with the user id as
                // the single parameter.
                FirebaseFunctions.call(
                    function = CloudFunction.REQUEST_ACTIVATION_CODE,
                    params = params
                )
            } catch (error: Exception) {
                // Rethrown so callers still see the failure after it is logged.
                error.printStackTrace()
                throw error
            }
        }
    }

    override suspend fun getLocalUser(): User = database.userDao().getUser()!!

    override suspend fun createAccount(user: User) {
        withContext(Dispatchers.IO) {

            var error: Throwable? = null

            val json = gson.toJson(user)

            FirebaseFunctions.call(
                CloudFunction.CREATE_USER,
                json,
                { response ->

                    val message = response["message"] as String
                    val code = response["status"] as Int

                    // Only these statuses count as failures; any other status, such as 200, leaves
                    // error null and is treated as success.
                    if (code == 400 || code == 409 || code == 500)
                        error = Exception(message)
                },
                { currError ->

                    error = currError
                }).join()

            // Checked only after join has waited for the call, so error holds whatever either
            // callback set.
            if (error == null) {

                // withContext waits for this child coroutine, so createAccount returns only after
                // login finishes, and a login failure propagates to the caller.
                launch {

                    login(user.email, user.password!!)
                }
            } else
                throw error!!
        }
    }

    override suspend fun signInAnonymously(user: User) {
        withContext(Dispatchers.IO) {

            val result = firebaseAuth.signInAnonymously().await()

            // The Auth uid is set before serializing, so the anonymous record created by the
            // function carries it as its id.
            user.id = result.user!!.uid

            var error: Throwable? = null

            val json = gson.toJson(user)

            FirebaseFunctions.call(
                CloudFunction.CREATE_ANON_USER,
                json,
                { response ->

                    val message = response["message"] as String
                    val code = response["status"] as Int

                    if (code == 400 || code == 409 || code == 500)
                        error = Exception(message)
                },
                { currError ->

                    error = currError
                }).join()


            if (error == null) {

                launch {

                    // Loads the newly created record by that uid into the local database before
                    // signInAnonymously returns.
                    getUser(user.id)
                }
            } else
                throw error!!
        }
    }

    /**
     * Fetches the Firestore document for uid, overwrites the local copy with it and returns it.
     */
    suspend fun getUser(uid: String): User {

        val user = usersStore.get(uid).await()

        database.userDao().saveUser(user)

        return user
    }
}
