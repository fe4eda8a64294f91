/*
 * Splitting strategy that keeps one separator and, on each split call, returns a new
 * StringSplitIterator over the given config and text.
 */
package lantatec;

import java.util.Iterator;

public final class StringSplitter implements SplittingStrategy {
    public final String separator;

    @Override
    public final Iterator split(SplitterConfig splitterConfig, CharSequence charSequence) {
        return new StringSplitIterator(this, splitterConfig, charSequence);
    }

    public StringSplitter(String str) {
        this.separator = str;
    }
}
