/*
 * Gson adapter that reads by handing the reader straight to the wrapped adapter.
 */
package lantatec;

import java.lang.reflect.Type;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class DelegatingAdapter<T> extends TypeAdapter<T> {
    public final TypeAdapter<T> delegate;
  
    public DelegatingAdapter(Gson context, TypeAdapter<T> delegate, Type reflectType) {
      
      this.delegate = delegate;
    }
  
    @Override
    public final void write(JsonWriter writer, T value) {
      throw null;
    }
  
    @Override
    public final T read(JsonReader reader) throws IOException {
      // No conversion happens here: whatever the delegate returns, including null, is returned
      // unchanged.
      return delegate.read(reader);
    }

}
