/*
 * Gson object constructor that returns a new, empty ConcurrentHashMap on every construct call; the
 * ConstructorConstructor argument is not kept.
 */
package lantatec;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentHashMap;

public final class MapSupplier implements ObjectConstructor {

    @Override
    public final Object construct() {
        return new ConcurrentHashMap<>();
    }

    public MapSupplier(ConstructorConstructor constructorLookup) {
    }
}
