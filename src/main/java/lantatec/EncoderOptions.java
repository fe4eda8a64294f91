package lantatec;

/** Options an {@link AsyncEncoder} encodes under. */
public interface EncoderOptions {
}
