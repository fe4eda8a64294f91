/*
 * Produces a ModelInstance on each create call.
 */
package lantatec;

public interface ModelFactory {
  ModelInstance create();
}
