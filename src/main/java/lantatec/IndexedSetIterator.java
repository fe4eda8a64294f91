/*
 * Walks an IndexedSet by slot index, starting at getFirstIndex and following getNextIndex until a
 * negative index ends the walk. The set's modification count is captured at construction and
 * checked by next and remove.
 */
package lantatec;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedSetIterator implements Iterator<Object> {
    public int expectedModCount;
    public int lastReturned;
    public int nextIndex;
    public final IndexedSet owner;

    public IndexedSetIterator(IndexedSet indexedSet) {
        this.owner = indexedSet;
        this.expectedModCount = IndexedSet.getModCount(indexedSet);
        this.nextIndex = indexedSet.getFirstIndex();
        this.lastReturned = -1;
    }

    public final void checkForComodification() {
        if (IndexedSet.getModCount(this.owner) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (hasNext()) {
            int i = this.nextIndex;
            this.lastReturned = i;
            Object obj = this.owner.elements[i];
            this.nextIndex = this.owner.getNextIndex(this.nextIndex);
            return obj;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        checkForComodification();
        Preconditions.checkState(this.lastReturned >= 0, "no calls to next() since the last call to remove()");
        // The expected count is raised by 32 before the set's own remove runs, so later checks
        // pass only if that removal changes the set's count by exactly 32.
        this.expectedModCount += 32;
        IndexedSet indexedSet = this.owner;
        indexedSet.remove(indexedSet.elements[this.lastReturned]);
        // The next read then starts one slot lower: if slot 3 was returned and nextIndex was 4, it
        // becomes 3. Resetting lastReturned to -1 makes a second remove fail the state check until
        // next runs.
        this.nextIndex--;
        this.lastReturned = -1;
    }
}
