package lantatec;

/** Base of {@link EmptySubtype}. */
public class BaseType {
}
