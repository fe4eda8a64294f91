/*
 * Adapts computeNext to the iterator's next method and rejects remove with
 * UnsupportedOperationException.
 */
package lantatec;

public abstract class ComputedIterator implements Iterator2 {

    @Override
    public final Object next() {
        return computeNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
