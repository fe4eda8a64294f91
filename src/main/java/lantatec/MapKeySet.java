/*
 * Live key view of a MapImpl. Membership, removal, size and clear go straight to the map, so
 * changes show on both sides, and iteration is handed to MapKeyIterator.
 */
package lantatec;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapKeySet extends AbstractSet {
    public final MapImpl map;

    public MapKeySet(MapImpl map) {
        this.map = map;
    }

    @Override
    public final boolean contains(Object k) {
        return map.containsKey(k);
    }

    @Override
    public final boolean remove(Object k) {
        // Returns true only when removeNode found a node for the key and returned it.
        return map.removeNode(k) != null;
    }

    @Override
    public final Iterator iterator() {
        return new MapKeyIterator(this);
    }

    @Override
    public final int size() {
        return map.size;
    }

    @Override
    public final void clear() {
        map.clear();
    }
}
