/*
 * Wraps a LinkedHashMap in access order, so each get or put of a key moves it to the end of
 * iteration; none of these methods ever evicts an entry.
 */
package util.collections

class LruCache<K : Any, V : Any>(
  initialCapacity: Int = 16,
  loadFactor: Float = 0.75f
) {

  private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

  val entries get() = map.entries
  val isEmpty get() = map.isEmpty()

  fun get(key: K) = map[key]

  fun put(key: K, value: V) = map.put(key, value)

  //cloning constructor
  constructor(original: LruCache<out K, V>) : this() {
    // Copies entries in the original's iteration order, so the least recently used entry still
    // comes first in the copy.
    for (entry in original.entries) {
      put(entry.key, entry.value)
    }
  }

  fun remove(key: K) = map.remove(key)
}
