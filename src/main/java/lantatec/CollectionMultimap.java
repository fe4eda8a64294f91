/*
 * Multimap that hands out each per-key collection wrapped in WrappedCollection.
 */
package lantatec;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class CollectionMultimap<K, V>
		extends MultimapBase<K, V> {
	public CollectionMultimap(Map<K, Collection<V>> map) {
		super(map);
	}

	@Override
	public final Collection<V> wrapCollection(K key, Collection<V> collection) {
		// The cast requires every stored collection to be a Set; any other Collection throws
		// ClassCastException.
		return new WrappedCollection(this, key, (Set) collection);
	}
}
