/*
 * Generic class with no members; no field or method uses T.
 */
package lantatec;

public class TypeHolder<T> {
}
