package lantatec;

/** One entry of a {@link ResultList}. */
public interface ResultItem {
}
