/*
 * Iterates a LinkedEntryMap's node list from the node after its header sentinel until the header
 * comes round again, leaving next to subclasses. It fails fast on outside changes by comparing
 * modCount with the captured count, which remove refreshes after its own removals.
 */
package lantatec;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LinkedListItr<T> implements Iterator<T> {
    public MapNode nextNode;
    public MapNode lastReturned;
    public int expectedModCount;
    public final LinkedEntryMap map;

    public LinkedListItr(LinkedEntryMap linkedEntryMap) {
        this.map = linkedEntryMap;
        this.nextNode = linkedEntryMap.header.next;
        this.lastReturned = null;
        this.expectedModCount = linkedEntryMap.modCount;
    }

    @Override
    public final boolean hasNext() {
        return this.nextNode != this.map.header;
    }

    /**
     * The end check precedes the modCount check, so at the end NoSuchElementException wins even if
     * the map changed.
     */
    public final MapNode nextEntry() {
        MapNode node = this.nextNode;
        if (node == this.map.header) {
            throw new NoSuchElementException();
        } else if (this.map.modCount == this.expectedModCount) {
            this.nextNode = node.next;
            this.lastReturned = node;
            return node;
        } else {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void remove() {
        // lastReturned is cleared after removing, so a second remove without another nextEntry
        // throws IllegalStateException.
        if (this.lastReturned != null) {
            this.map.removeInternal(this.lastReturned, true);
            this.lastReturned = null;
            this.expectedModCount = this.map.modCount;
            return;
        }
        throw new IllegalStateException();
    }
}
