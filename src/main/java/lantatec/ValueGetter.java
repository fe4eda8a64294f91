package lantatec;

/** Provides a value on each {@link #get()}. */
public interface ValueGetter<T> {
    T get();
}
