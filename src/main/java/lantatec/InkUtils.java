/*
 * Declares an empty final class with no fields or methods.
 */
package lantatec;

public final class InkUtils {
}
