/*
 * Map lookups that turn a ClassCastException or NullPointerException thrown by the map, for
 * example on a key type or a null key it rejects, into null or false. A null map still fails fast
 * through requireNonNull.
 */
package lantatec;

import java.util.Map;
import java.util.Objects;

public final class SafeMapAccess {
    public static <V> V get(Map<?, V> map, Object key) {
        Objects.requireNonNull(map);
        try {
            return map.get(key);
        } catch (ClassCastException | NullPointerException unused) {
            // A rejected key and an absent key both come back as null, so callers cannot tell the
            // two cases apart.
            return null;
        }
    }

    public static boolean containsKey(Map<?, ?> map, Object key) {
        Objects.requireNonNull(map);
        try {
            return map.containsKey(key);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }
}
