/*
 * Keeps one process-wide map from wake locks to strings, weakly keyed, so collected locks drop
 * out.
 */
package app.wakelock

import android.os.PowerManager
import java.util.WeakHashMap

object WakeLockCache {
    val wakeLocks = WeakHashMap<PowerManager.WakeLock, String>()
}
