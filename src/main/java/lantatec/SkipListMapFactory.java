package lantatec;

import java.util.concurrent.ConcurrentSkipListMap;

public final class SkipListMapFactory implements InstanceFactory {
    public SkipListMapFactory(ConstructorLookup constructors) {
    }

    @Override
    public final Object create() {
        return new ConcurrentSkipListMap();
    }
}
