package lantatec;

/** Opens what an entry holds, through its {@link FetchContext}. */
public interface StreamFetcher<T> {
    T fetch(FetchContext fetchContext);
}
