package lantatec;

import com.google.common.base.CharMatcher;

/** A {@link CharMatcher} that describes itself by the name it is given. */
public abstract class NamedCharMatcher extends CharMatcher {
    public final String description;

    public NamedCharMatcher(String description) {
        if (description == null) {
            throw new NullPointerException();
        }
        this.description = description;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
