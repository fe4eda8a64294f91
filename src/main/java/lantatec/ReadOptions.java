package lantatec;

/** Options of {@link FutureChain#fallback}. */
public interface ReadOptions {
}
