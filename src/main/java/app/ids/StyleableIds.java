/*
 * Pairs a one-element int array with a start index of 0, which is the position of its only entry.
 */
package app.ids;

public final class StyleableIds {
    public static final int startIndex;
    public static final int[] attributes;

    static {
        startIndex = 0;
        attributes = new int[]{2130969419};
    }
}
