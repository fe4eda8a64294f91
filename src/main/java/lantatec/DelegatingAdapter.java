package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;

import java.lang.reflect.Type;

public final class DelegatingAdapter<T> extends TypeAdapter<T> {
    public final TypeAdapter<T> delegate;
  
    public DelegatingAdapter(JsonContext context, TypeAdapter<T> delegate, Type reflectType) {
      
      this.delegate = delegate;
    }
  
    @Override
    public final void write(c2_2 writer, T value) {
      throw null;
    }
  
    @Override
    public final T read(JsonReader reader) {
      return delegate.read(reader);
    }

}
