/*
 * Lazily builds one FirebaseAnalytics from the app context and shares it through double-checked
 * locking on lock.
 */
package T8

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import kotlin.jvm.Volatile

@JvmField
@Volatile
var instance: FirebaseAnalytics? = null

@JvmField
val lock = Any()

fun Firebase.getAnalytics(): FirebaseAnalytics {
    if (instance == null) {
        synchronized(lock) {
            // Checked again under the lock so that racing first callers build it only once.
            if (instance == null) {
                instance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
            }
        }
    }
    return instance!!
}
