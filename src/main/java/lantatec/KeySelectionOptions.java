package lantatec;

/** Options a {@link KeySelectionBuilder} is created with. */
public interface KeySelectionOptions {
}
