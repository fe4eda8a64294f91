/*
 * Generic single-method interface whose produce call returns a value of type V, so it can be the
 * target of a lambda.
 */
package lantatec;

public interface ValueProducer<V> {
    V produce();
}
