/*
 * Gson ObjectConstructor that builds a new, empty ConcurrentSkipListMap on each construct call,
 * keeping its keys in natural order.
 */
package lantatec;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

public final class SkipListMapFactory implements ObjectConstructor {
    public SkipListMapFactory(ConstructorConstructor constructors) {
    }

    @Override
    public final Object construct() {
        return new ConcurrentSkipListMap();
    }
}
