/*
 * Implements Emitter with a single emit method that takes any Object.
 */
package lantatec;

public final class NoOpEmitter implements Emitter {
  @Override
  public final void emit(Object obj) {
    throw null;
  }
}
