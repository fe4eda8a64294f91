package lantatec;

public final class SingletonKey extends JsonElement {
    public static final SingletonKey INSTANCE = new SingletonKey();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SingletonKey);
    }

    @Override
    public final int hashCode() {
        return SingletonKey.class.hashCode();
    }

    @Deprecated
    public SingletonKey() {
    }
}
