package lantatec;

/** The parameter type that tells a builder's access constructor from its own (always passed null). */
public final class AccessMarker {
    private AccessMarker() {
    }
}
