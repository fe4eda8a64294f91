package lantatec;

/** What a {@link LinkedSetSupplier} is created for. */
public interface SetSource {
}
