package lantatec;

/** Receives emitted values. */
public interface Emitter {
  void emit(Object obj);
}
