package lantatec;

public final class IntCompare {
    public static int compare(int i, int i2) {
        return i == i2 ? 0 : i < i2 ? -1 : 1;
    }
}
