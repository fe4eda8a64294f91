/*
 * Wraps callable Cloud Functions in coroutine jobs with callbacks, and uses them to report a user
 * score to analytics, keeping failed items for a retry. callWithString and callWithMap both
 * forward to callAsync, which makes the network call on an IO coroutine and runs the result or
 * error callback on a scope the caller can pass, Main by default. The score helpers reach logScore
 * from an Activity or Fragment through its Application. logScore skips the call when nobody is
 * signed in and copies the returned value into an analytics user property. Failed items are
 * appended to a "pendingScore" preference list, which syncPendingScores resends as one batch and
 * trims once the call succeeds.
 */
package app.firestore

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import br.org.ralretec.edu.data.model.UserScore
import br.org.ralretec.edu.presentation.util.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.prefs.PreferenceStore
import app.remote.CloudFunction

class FirebaseFunctions {
    companion object {
        /**
         * One callable-functions client is fetched when the companion object is first initialized
         * and is shared by every call.
         */
        private val functions: com.google.firebase.functions.FirebaseFunctions =
            com.google.firebase.functions.FirebaseFunctions.getInstance()

        fun callWithString(
            function: CloudFunction,
            params: String,
            onSuccess: (result: HashMap<*, *>) -> Unit,
            onFailure: (throwable: Throwable) -> Unit,
        ): Job {
            return FirebaseFunctions.callAsync(
                function,
                params,
                onSuccess,
                onFailure,
            )
        }

        /**
         * The defaults allow a fire-and-forget call with no parameters and no-op callbacks.
         */
        fun callWithMap(
            function: CloudFunction,
            params: Map<String,Any?>? = null,
            onSuccess: (result: HashMap<*, *>) -> Unit = {},
            onFailure: (throwable: Throwable) -> Unit = {},
        ): Job {
            return FirebaseFunctions.callAsync(
                function,
                params,
                onSuccess,
                onFailure,
            )
        }

        /**
         * Make an Async call to Firebase Functions
         * @param path - Ur Cloud Function routes
         * @param params - Parameters of functions
         * @param onSuccess - When function does not send an error. Handles data return from function
         * @param onError - When an error occurs. Handle function errors here
         * @param scope - Coroutine scope to control execution (main thread)
         */
        fun callAsync(
            path: CloudFunction,
            params: Any? = null,
            onSuccess: (result: HashMap<*, *>) -> Unit = {},
            onError: (throwable: Throwable) -> Unit = {},
            scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
        ): Job = CoroutineScope(Dispatchers.IO).launch {
            // Any exception thrown while building or awaiting the call lands in the outer catch
            // and is passed to onError on the callback scope.
            try {
                val response = FirebaseFunctions
                    .functions
                    .getHttpsCallable(path.data)
                    .call(params)
                    .await()

                val job = scope.launch {
                    try {
                        // If the returned data is not a HashMap, the cast throws here and is only
                        // printed, so onError is not called in that case.
                        onSuccess(response.data as HashMap<*, *>)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                // Joining keeps the returned Job active until onSuccess has finished, so a caller
                // joining it sees the callback done; the error path below joins for the same
                // reason.
                job.join()
            } catch (e: Throwable) {
                scope.launch {
                    try {
                        onError(e)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }.join()
            }
        }

        fun Activity.logScoreFromActivity(item: UserScore) {
            application.logScore(item)
        }
        fun Fragment.logScoreFromFragment(item: UserScore) {
            // With no attached activity the score is dropped without a call and without queuing.
            activity?.let {
                it.logScoreFromActivity(item)
            }
        }
        fun Application.logScore(item: UserScore) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

            // Without a signed-in user nothing is sent and nothing is queued for retry.
            if (FirebaseAuth.getInstance().currentUser == null)
                return;

            // A "value" of 7 sets user_score to "7", while a missing or non-Int value yields "0".
            // On failure the item's data is appended to the stored "pendingScore" list, with
            // duplicates kept.
            callWithMap(
                CloudFunction.GET_USER_SCORE,
                mapOf(
                    "item" to item.data,
                ),
                onSuccess = { response ->
                    val score = ((response["value"] ?: 0) as? Int) ?: 0;

                    firebaseAnalytics.setUserProperty("user_score", "${score}");
                },
                onFailure = { exception ->
                    Logger.forTag("FirebaseFunctions").logError(Exception(exception))

                    val appPreferences = PreferenceStore(this@logScore);

                    val pendingScore: MutableList<String> =
                        (appPreferences.getObject(
                            "pendingScore",
                            MutableList::class.java
                        ) as? MutableList<String>) ?: ArrayList<String>()
                    pendingScore.add(item.data);

                    appPreferences.putObject("pendingScore", pendingScore)
                }
            )
        }

        fun Application.syncPendingScores(items: List<String>) {
            // An empty batch returns before any analytics or auth lookup.
            if (items.isEmpty())
                return;

            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

            if (FirebaseAuth.getInstance().currentUser == null)
                return;

            // On success the stored list is read again instead of reusing an earlier copy, so
            // entries queued while the call was in flight are kept. remove drops one occurrence
            // per sent item, so stored ["a","a"] minus sent ["a"] leaves ["a"]. On failure the
            // stored list is left unchanged.
            callWithMap(
                CloudFunction.GET_USER_SCORE,
                mapOf(
                    "items" to items,
                ),
                onSuccess = { response ->
                    val score = ((response["value"] ?: 0) as? Int) ?: 0;

                    firebaseAnalytics.setUserProperty("user_score", "${score}");

                    val appPreferences = PreferenceStore(this@syncPendingScores);
                    val pendingScore = (appPreferences.getObject("pendingScore", MutableList::class.java) as? MutableList<String>) ?: ArrayList<String>()
                    items.forEach { pendingScore.remove(it) }

                    appPreferences.putObject("pendingScore", pendingScore)
                },
                onFailure = { exception ->
                    Logger.forTag("FirebaseFunctions").logError(Exception(exception))
                }
            )
        }
    }
}
