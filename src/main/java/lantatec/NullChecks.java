/*
 * Checks values returned from providers declared as never returning null.
 */
package lantatec;

/** Null checks of provided values. */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Returns the value unchanged; null throws NullPointerException.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
