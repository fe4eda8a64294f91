package lantatec;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/** An output stream that forwards to the stream it wraps ({@link #out}). */
public abstract class BaseOutputStream extends FilterOutputStream {
    public BaseOutputStream(OutputStream out) {
        super(out);
    }
}
