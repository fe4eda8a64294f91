/*
 * Makes next pass each element of another iterator through transform, while hasNext and remove act
 * on the backing iterator directly.
 */
package lantatec;

import java.util.Iterator;

/** An iterator over the backing iterator's elements, each passed through {@link #transform}. */
public abstract class TransformingIterator implements Iterator {
    public final Iterator backingIterator;

    public TransformingIterator(Iterator backingIterator) {
        // A null iterator fails here, at construction, instead of on the first call.
        if (backingIterator == null) {
            throw new NullPointerException();
        }
        this.backingIterator = backingIterator;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return this.backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(this.backingIterator.next());
    }

    @Override
    public final void remove() {
        // Removes the last element the backing iterator returned, so its collection loses the
        // untransformed original.
        this.backingIterator.remove();
    }
}
