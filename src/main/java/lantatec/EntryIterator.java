/*
 * Yields a multimap's keys by walking its entries; remove drops the entry, empties its values and
 * lowers the total size.
 */
package lantatec;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
  public final Iterator delegate;
  public final MultimapKeySet owner;
  public Map.Entry lastEntry;

  public EntryIterator(MultimapKeySet owner, Iterator delegate) {
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public final boolean hasNext() {
    return this.delegate.hasNext();
  }

  @Override
  public final Object next() {
    lastEntry = (Map.Entry) delegate.next();
    return lastEntry.getKey();
  }

  @Override
  public final void remove() {
    Checks.checkState(
        lastEntry != null, "no calls to next() since the last call to remove()");
    // The size is taken before clear(), which would make it zero, so a key with 3 values lowers
    // the total by 3.
    Collection collection = (Collection) lastEntry.getValue();
    delegate.remove();
    MultimapBase.subtractFromTotalSize(this.owner.multimap, collection.size());
    collection.clear();
    // The reset makes a second remove without a next call fail the state check.
    lastEntry = null;
	}
}
