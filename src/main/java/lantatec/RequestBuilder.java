/*
 * Chained setters for a request's name, enabled flag and level.
 */
package lantatec;

/** Builder of a {@link RecognitionRequest}. */
public abstract class RequestBuilder {
    public abstract RequestBuilder setName(String name);

    public abstract RequestBuilder setEnabled(boolean enabled);

    public abstract RequestBuilder setLevel(int level);
}
