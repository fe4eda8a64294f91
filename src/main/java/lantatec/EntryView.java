/*
 * Entry for one CompactMap key that reads and writes through the map, forwarding to the map's
 * delegate when one exists.
 */
package lantatec;

import java.util.Map;

public final class EntryView extends BaseMapEntry {
  public final CompactMap map;
  public final Object key;
  public int index;

  public EntryView(CompactMap map, int index) {
    super();
    this.map = map;
    this.key = map.keyArray[index];
    this.index = index;
  }

  public final void refreshIndex() {
    // The cached slot is reused only while it is in range and still holds this key; otherwise
    // indexOf searches again, with -1 meaning absent.
    if (index == -1 || index >= map.size() || !ObjectUtil.equal(key, map.keyArray[index])) {
      this.index = CompactMap.indexOf(map, key);
    }
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    Map delegate = map.delegateOrNull();
    if (delegate != null) {
      return delegate.get(key);
    }
    refreshIndex();
    return (index == -1) ? null : map.valueArray[index];
  }

  @Override
  public final Object setValue(Object value) {
    Map delegate = map.delegateOrNull();
    if (delegate != null) {
      return delegate.put(key, value);
    }
    refreshIndex();
    // An absent key is inserted again with map.put, and null is returned as the old value.
    if (index == -1) {
      map.put(key, value);
      return null;
    } else {
      Object oldValue = map.valueArray[index];
      map.valueArray[index] = value;
      return oldValue;
    }
  }
}
