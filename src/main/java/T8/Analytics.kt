package T8

import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.Volatile

@JvmField
@Volatile
var instance: FirebaseAnalytics? = null

@JvmField
val lock = Any()

/**
 * Double-checked locking: volatile makes the stored instance visible to all threads, so
 * getInstance runs once.
 */
fun oa.a_2.getAnalytics(): FirebaseAnalytics {
    if (instance == null) {
        synchronized(lock) {
            if (instance == null) {
                instance = FirebaseAnalytics.getInstance(oa.b_2.a(oa.a_2.a).l())
            }
        }
    }
    return instance!!
}
