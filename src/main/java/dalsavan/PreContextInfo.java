package dalsavan;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/**
 * Context information for recognition: the preceding text and the writing area.
 */
public abstract class PreContextInfo {
    /**
     * Creates a builder for {@link PreContextInfo}.
     */
    public static PreContextInfo.Builder builder() {
        return new PreContextInfoBuilder();
    }

    public abstract String getPreContext();

    @RecentlyNullable
    public abstract WritingArea getWritingArea();

    public abstract static class Builder {
        /**
         * The pre-context must not be null.
         */
        public abstract PreContextInfo.Builder setPreContext(@RecentlyNonNull String preContext);

        /**
         * Optional: getWritingArea returns null when no area was set.
         */
        public abstract PreContextInfo.Builder setWritingArea(WritingArea writingArea);

        public abstract PreContextInfo build();
    }
}
