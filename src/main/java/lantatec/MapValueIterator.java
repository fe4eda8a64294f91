/*
 * Iterator adapter that yields each map entry's value; elements that are not Map.Entry fail with
 * ClassCastException.
 */
package lantatec;

import java.util.Iterator;
import java.util.Map;

public final class MapValueIterator extends TransformingIterator {
    public MapValueIterator(Iterator it) {
        super(it);
    }

    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getValue();
    }
}
