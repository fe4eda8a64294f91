package lantatec;

/** Holds the {@link KeyFilter} set on a {@link KeySelectionBuilder}. */
public final class KeyFilterHolder {
    public final KeyFilter<?> filter;

    public KeyFilterHolder(KeyFilter<?> filter) {
        this.filter = filter;
    }
}
