/*
 * Holds four int constants named as string ids; the static block assigns each one once, before any
 * field is first read.
 */
package app.ids;

public final class StringIds {
    public static final int firstStringId;
    public static final int secondStringId;
    public static final int thirdStringId;
    public static final int fourthStringId;

    static {
        firstStringId = 2131952103;
        secondStringId = 2131952104;
        thirdStringId = 2131952363;
        fourthStringId = 2131952522;
    }
}
