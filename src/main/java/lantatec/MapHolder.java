/*
 * Class with only a deprecated no-argument constructor and no fields.
 */
package lantatec;

import java.util.concurrent.ConcurrentHashMap;

public final class MapHolder {
    @Deprecated
    public MapHolder() {
        new ConcurrentHashMap<>();
    }
}
