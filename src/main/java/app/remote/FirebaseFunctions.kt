/*
 * Wraps Firebase callable functions in coroutines and uses them to report user scores. Both call
 * overloads forward to callFunction, which runs the callable on the IO dispatcher and passes the
 * result or the thrown error to a callback launched on a caller-supplied scope, Main by default.
 * The logScore extensions send one item when a user is signed in and copy the returned value into
 * an analytics user property. On failure they append the item to a "pendingScore" list in
 * PreferenceStore, and logScores resends a batch and prunes that list once the call succeeds.
 */
package app.remote

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import app.prefs.PreferenceStore
import app.support.Logger2
import br.org.ralretec.edu.data.model.UserScore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class FirebaseFunctions {
    companion object {
        /**
         * Created once for the whole companion, the first time FirebaseFunctions is used.
         */
        private val functions = com.google.firebase.functions.FirebaseFunctions.getInstance()

        fun call(
            function: CloudFunction,
            params: String,
            onSuccess: (HashMap<*, *>) -> Unit,
            onFailure: (Throwable) -> Unit
        ): Job {
            return this.callFunction(function, params, onSuccess, onFailure)
        }

        fun call(
            function: CloudFunction,
            params: Map<String, Any?>? = null,
            onSuccess: (HashMap<*, *>) -> Unit = {},
            onFailure: (Throwable) -> Unit = {}
        ): Job {
            return this.callFunction(function, params, onSuccess, onFailure)
        }

        // Calls the function on IO; the callbacks run on the given scope and their errors are only printed.
        fun callFunction(
            function: CloudFunction,
            params: Any? = null,
            onSuccess: (HashMap<*, *>) -> Unit = {},
            onFailure: (Throwable) -> Unit = {},
            scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        ): Job {
            // A fresh IO scope is made per call, so the returned Job belongs to no lifecycle; it
            // completes only after the chosen callback finishes, because each inner launch is
            // joined.
            return CoroutineScope(Dispatchers.IO).launch {
                try {
                    // function.data names the callable; await suspends until the Task completes
                    // and rethrows its failure, which lands in the outer catch.
                    val result = functions.getHttpsCallable(function.data)
                        .call(params)
                        .await()
                        .data
                    scope.launch {
                        try {
                            // A payload that is not a HashMap makes this cast throw inside the
                            // inner try, so it is only printed and onFailure is never called.
                            onSuccess(result as HashMap<*, *>)
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                    }.join()
                } catch (e: Throwable) {
                    scope.launch {
                        try {
                            onFailure(e)
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                    }.join()
                }
            }
        }

        fun Activity.logScore(item: UserScore) {
            application.logScore(item)
        }

        fun Application.logScore(item: UserScore) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val currentUser = FirebaseAuth.getInstance().currentUser
            // With no signed-in user nothing is sent and nothing is queued for a later retry.
            currentUser?.let {
                call(
                    CloudFunction.GET_USER_SCORE,
                    mapOf("item" to item.data),
                    {
                        // A missing "value", or one that is not an Int such as a Long, is stored
                        // as "0"; an Int 42 is stored as "42".
                        firebaseAnalytics.setUserProperty(
                            "user_score",
                            (it["value"] as? Int ?: 0).toString()
                        )
                    },
                    { throwable ->
                        Logger2.forTag("FirebaseFunctions").logException(Exception(throwable))
                        val ps = PreferenceStore(this)
                        // A missing entry, or one that is not a list, starts a new empty list; the
                        // same item can be appended more than once.
                        val lst = ps.getObject("pendingScore", MutableList::class.java
                        ) as? MutableList<String> ?: mutableListOf()
                        lst.add(item.data)
                        ps.putObject("pendingScore", lst)
                    }
                )
            }
        }

        fun Application.logScores(items: List<String>) {
            // An empty batch returns before any analytics or network work.
            if (items.isEmpty()) return
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val currentUser = FirebaseAuth.getInstance().currentUser
            currentUser?.let {
                call(
                    CloudFunction.GET_USER_SCORE,
                    mapOf("items" to items),
                    {
                        firebaseAnalytics.setUserProperty(
                            "user_score",
                            (it["value"] as? Int ?: 0).toString()
                        )
                        // After a successful batch the sent items are removed from the pending list;
                        // on failure it is left as stored.
                        val ps = PreferenceStore(this)
                        val lst = ps.getObject("pendingScore", MutableList::class.java
                        ) as? MutableList<String> ?: mutableListOf()
                        // remove drops only the first match, so sending ["a"] against a stored
                        // ["a", "a"] leaves ["a"].
                        items.forEach { sent -> lst.remove(sent) }
                        ps.putObject("pendingScore", lst)
                    },
                    {
                        Logger2.forTag("FirebaseFunctions").logException(Exception(it))
                    }
                )
            }
        }

        /**
         * A fragment with no activity attached does nothing.
         */
        fun Fragment.logScore(item: UserScore) {
            (activity)?.logScore(item)
        }
    }
}
