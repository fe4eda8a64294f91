/*
 * A JsonElement with one shared INSTANCE: any two instances compare equal, all of them hash to the
 * class's hash code, and deepCopy returns INSTANCE instead of a copy.
 */
package lantatec;

import com.google.gson.JsonElement;

public final class SingletonKey extends JsonElement {
    public static final SingletonKey INSTANCE = new SingletonKey();

    @Override
    public final boolean equals(Object obj) {
        // Even an object made with the deprecated public constructor equals INSTANCE, which keeps
        // equals consistent with hashCode.
        return this == obj || (obj instanceof SingletonKey);
    }

    @Override
    public final int hashCode() {
        return SingletonKey.class.hashCode();
    }

    @Override
    public final SingletonKey deepCopy() {
        return INSTANCE;
    }

    @Deprecated
    public SingletonKey() {
    }
}
