/*
 * Opens a stream for the context's URI through the context's backend, and wraps it in a
 * BufferedInputStream if enableBuffering was called. It then returns the first stream from the
 * context's read wrapping.
 */
package lantatec;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class BufferedStreamFetcher implements StreamFetcher<InputStream> {
    public boolean buffered = false;

    public static BufferedStreamFetcher create() {
        return new BufferedStreamFetcher();
    }

    @Override
    public final InputStream fetch(FetchContext fetchContext) {
        InputStream stream = fetchContext.backend().openForRead(fetchContext.uri());
        // Buffering is applied before wrapForRead, so the wrappers read from the buffered stream.
        if (this.buffered) {
            stream = new BufferedInputStream(stream);
        }
        return fetchContext.wrapForRead(stream).get(0);
    }

    public final BufferedStreamFetcher enableBuffering() {
        this.buffered = true;
        return this;
    }
}
