/*
 * Holds a single int layout id constant, which the static initializer assigns once.
 */
package app.ids;

public final class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2131558534;
    }
}
