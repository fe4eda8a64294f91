package lantatec;

import java.util.concurrent.ConcurrentHashMap;

public final class MapSupplier implements InstanceFactory {

    @Override
    public final Object create() {
        return new ConcurrentHashMap<>();
    }

    public MapSupplier(ConstructorLookup constructorLookup) {
    }
}
