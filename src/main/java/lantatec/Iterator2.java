package lantatec;

import java.util.Iterator;

/** An iterator whose elements are computed one by one (see {@link ComputedIterator}). */
public interface Iterator2 extends Iterator<Object> {
    Object computeNext();
}
