package lantatec;

/** The results a {@link ContextSource} hands out. */
public interface ResultList<T> {
}
