/*
 * Non-final class with no members of its own; subclasses may extend it.
 */
package lantatec;

public class EmptyMarker {
}
