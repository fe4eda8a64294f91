/*
 * Declares an empty final class with no fields or methods of its own.
 */
package lantatec;

public final class ProtoHolderB {
}
