/*
 * Reads a number through the wrapped adapter and returns it as a new AtomicLong holding that
 * number's long value.
 */
package lantatec;

import java.util.concurrent.atomic.AtomicLong;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class AtomicLongAdapter extends TypeAdapter {
    public final TypeAdapter delegate;
  
    public AtomicLongAdapter(TypeAdapter delegate) {
      this.delegate = delegate;
    }
  
    @Override
    public final void write(JsonWriter out, Object value) {
      throw null;
    }
  
    @Override
    public final Object read(JsonReader in) throws IOException {
      Number value = (Number) (delegate.read(in));
      // The delegate's result is cast to Number, so a null result fails at longValue() and a
      // fractional Double is truncated: 3.9 becomes 3.
      return new AtomicLong(value.longValue());
    }
  
  }
