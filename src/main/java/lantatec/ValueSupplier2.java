/*
 * Generic single-method supplier; implementations return a T from get().
 */
package lantatec;

public interface ValueSupplier2<T> {
	T get();
}
