package lantatec;

public abstract class CollectionBuilder<E> {

	// Grows by about half, or to the next power of two covering minCapacity; saturates on overflow.
	public static int newCapacity(int oldCapacity, int minCapacity) {
		int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
		if (newCapacity < minCapacity) {
			int highestOneBit = Integer.highestOneBit(minCapacity - 1);
			newCapacity = highestOneBit + highestOneBit;
		}
		if (newCapacity < 0) {
			newCapacity = Integer.MAX_VALUE;
		}
		return newCapacity;
	}

	public abstract CollectionBuilder<E> add(E element);
}
