/*
 * Read-only iterator over the strings from the owner LazyStringList's c view, delegating hasNext
 * and next.
 */
package lantatec;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
	public final LazyStringList owner;
	public final Iterator<String> keys;

	public KeyIterator(LazyStringList owner) {
		this.owner = owner;
		// The underlying iterator is obtained once, at construction.
		keys = LazyStringList.c(owner).iterator();
	}

	@Override
	public final boolean hasNext() {
		return keys.hasNext();
	}

	@Override
	public final Object next() {
		return (String) keys.next();
	}

	/**
	 * @throws UnsupportedOperationException always.
	 */
	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
