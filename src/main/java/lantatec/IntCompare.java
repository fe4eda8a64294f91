/*
 * Three-way int comparison giving -1, 0 or 1; for example, compare(3, 7) gives -1.
 */
package lantatec;

public final class IntCompare {
    public static int compare(int a, int b) {
        return a == b ? 0 : a < b ? -1 : 1;
    }
}
