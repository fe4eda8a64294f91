package lantatec;

/** What a {@link FutureChain} applies to its value. */
public interface FutureFunction<T, R> {
}
