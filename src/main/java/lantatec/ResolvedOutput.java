package lantatec;

/** Watches what is written to a uri a {@link UriResolver} resolved (see {@link MultiplexOutputStream}). */
public interface ResolvedOutput {
    void write(byte[] bytes, int offset, int length);

    void close();
}
