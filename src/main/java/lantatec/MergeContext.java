package lantatec;

/** The context a {@link Combiner} merges two messages in. */
public interface MergeContext {
}
