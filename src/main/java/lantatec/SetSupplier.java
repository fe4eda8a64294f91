package lantatec;

/** Supplies a new, empty set on each {@link #get()}. */
public interface SetSupplier {
  Object get();
}
