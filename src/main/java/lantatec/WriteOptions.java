package lantatec;

/** Options of {@link FutureChain#thenAccept}. */
public interface WriteOptions {
}
