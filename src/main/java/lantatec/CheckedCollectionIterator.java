/*
 * Iterates over whatever collection a CheckedCollection holds at construction. Reads first refresh
 * the owner and compare collection references. Removal goes through the delegate, then lowers the
 * multimap's size for the owner's key.
 */
package lantatec;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class CheckedCollectionIterator implements Iterator {
    public final Iterator delegate;
    public final CheckedCollection owner;
    public final Collection originalDelegate;

    public CheckedCollectionIterator(CheckedCollection owner) {
        this.owner = owner;
        this.originalDelegate = owner.collection;
        this.delegate = this.originalDelegate instanceof List ? ((List) this.originalDelegate).listIterator() : this.originalDelegate.iterator();
    }

    public CheckedCollectionIterator(CheckedCollection checkedCollection, Iterator it) {
        this.owner = checkedCollection;
        this.originalDelegate = checkedCollection.collection;
        this.delegate = it;
    }

    /**
     * The owner is refreshed first so the comparison sees its current collection; a different
     * collection object than the one captured ends iteration with ConcurrentModificationException.
     */
    final void checkForComodification() {
        this.owner.refreshIfEmpty();
        if (this.owner.collection != this.originalDelegate) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkForComodification();
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        checkForComodification();
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        // The element leaves the backing collection before the size is lowered and removeIfEmpty
        // runs, so the empty check sees the collection after the removal.
        this.delegate.remove();
        MultimapBase.decrementSizeFor(this.owner.key);
        this.owner.removeIfEmpty();
    }
}
