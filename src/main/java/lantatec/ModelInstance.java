package lantatec;

/** What a {@link ModelFactory} creates. */
public interface ModelInstance {
}
