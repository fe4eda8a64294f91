/*
 * Keeps SharedPrefsCache objects in a static map that is shared across the process, and every
 * lookup and clear takes the class lock. getInstance consults PrefsPolicy first, then returns the
 * cached entry for a null key if there is one.
 */
package lantatec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import java.util.Iterator;
import java.util.Map;

import collection.ArrayMap;

public final class SharedPrefsCache implements ValueStore {
    /**
     * A static map shared by all callers; every access in this class happens while holding the
     * SharedPrefsCache class lock.
     */
    public static final Map<String, SharedPrefsCache> instances = new ArrayMap<>();
    public SharedPreferences preferences;

    public static SharedPrefsCache getInstance(Context context, String str) {
        SharedPrefsCache sharedPrefsCache;
        if (PrefsPolicy.isBlocked()) {
            throw null;
        }
        synchronized (SharedPrefsCache.class) {
            sharedPrefsCache = instances.get(null);
            if (sharedPrefsCache != null) {
                return sharedPrefsCache;
            }
            // Disk reads are allowed only while the preferences are being opened.
            StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            } finally {
                // The finally block restores the earlier thread policy whatever happens in the
                // try, so the relaxed disk-read policy never stays on the caller's thread.
                StrictMode.setThreadPolicy(allowThreadDiskReads);
            }
        }
    }

    public static synchronized void clearInstances() {
        // The static synchronized method already holds this class lock, and Java monitors are
        // reentrant, so taking it again here does not block.
        synchronized (SharedPrefsCache.class) {
            Map<String, SharedPrefsCache> map = instances;
            Iterator<SharedPrefsCache> it = map.values().iterator();
            if (it.hasNext()) {
                SharedPreferences preferences = it.next().preferences;
                throw null;
            }
            map.clear();
        }
    }

    @Override
    public final Object getValue(String str) {
        throw null;
    }
}
