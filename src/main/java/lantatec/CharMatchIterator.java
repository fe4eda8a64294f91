/*
 * Finds split points by scanning for single characters that the splitter's separator matcher
 * accepts, treating each separator as one character wide.
 */
package lantatec;

public final class CharMatchIterator extends SplittingIterator {
  public final CharSplitStrategy splitter;

  public CharMatchIterator(CharSplitStrategy splitter, StringSplitter limit, CharSequence toSplit) {
    super(limit, toSplit);
    this.splitter = splitter;
  }

  @Override
  public final int findNext(int offset) {
    CharFilter trie = this.splitter.separatorMatcher;
    CharSequence toSplit = this.toSplit;
    
    int length = toSplit.length();
    Checks.checkPositionIndex(offset, length, "index");
    
    // Returns the first matching index at or after offset, or -1 if none matches; in "a,b" with a
    // comma matcher, offset 0 gives 1.
    for (int i = offset; i < length; i++) {
      if (trie.matches(toSplit.charAt(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final int nextIndex(int position) {
    // A separator covers one char, so the next piece starts right after it: position 1 gives 2.
    return position + 1;
  }
}
