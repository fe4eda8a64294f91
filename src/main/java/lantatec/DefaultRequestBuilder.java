/*
 * Holds a recognition request's name, enabled flag and level; each setter returns this builder so
 * calls chain.
 */
package lantatec;

/** The {@link RequestBuilder} {@link RecognitionRequest#forModel} starts from. */
public final class DefaultRequestBuilder extends RequestBuilder {
    private String name;
    private boolean enabled;
    private int level;

    @Override
    public final RequestBuilder setName(String name) {
        // A null name fails here with "Null name"; enabled and level accept any value and stay
        // false and 0 until set.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        return this;
    }

    @Override
    public final RequestBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public final RequestBuilder setLevel(int level) {
        this.level = level;
        return this;
    }
}
