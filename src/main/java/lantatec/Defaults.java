package lantatec;

/** Default values of a {@link KeySelectionBuilder}. */
public final class Defaults {
    public static final ValueSupplier2<Boolean> ALWAYS_ENABLED = () -> Boolean.TRUE;

    private Defaults() {
    }
}
