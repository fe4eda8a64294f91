/*
 * Base class for named handles that expose a UUID and an optional wrapped value. One constructor
 * takes the UUID directly and leaves the value null. The other copies the UUID from the wrapped
 * value. close and toString are delegated to HandleUtil.
 */
package lantatec;

import java.util.Objects;
import java.util.UUID;

public abstract class IdentifiedHandle<T extends IdentifierSource> implements IdentifierSource {
    public final String name;
    public final T value;
    public final UUID uuid;

    public IdentifiedHandle(String str, UUID uuid) {
        // The name must be non-null. The uuid argument is not checked.
        Objects.requireNonNull(str);
        this.name = str;
        // Handles built this way return null from getValue.
        this.value = null;
        this.uuid = uuid;
    }

    @Override
    public final void close() {
        HandleUtil.release(this);
    }

    @Override // lantatec.IdentifierSource
    public final UUID getUuid() {
        return this.uuid;
    }

    @Override // lantatec.IdentifierSource
    public final T getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return HandleUtil.describe(this);
    }

    public IdentifiedHandle(String str, T t) {
        Objects.requireNonNull(str);
        this.name = str;
        this.value = t;
        // The UUID is copied from t once. A null t throws NullPointerException here.
        this.uuid = t.getUuid();
    }

    @Override // lantatec.IdentifierSource
    public final String getName() {
        return this.name;
    }
}
