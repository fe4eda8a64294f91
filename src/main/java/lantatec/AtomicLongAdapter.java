package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends TypeAdapter {
    public final TypeAdapter delegate;
  
    public AtomicLongAdapter(TypeAdapter delegate) {
      this.delegate = delegate;
    }
  
    @Override
    public final void write(c2_2 out, Object value) {
      throw null;
    }
  
    @Override
    public final Object read(JsonReader in) {
      Number value = (Number) (delegate.read(in));
      return new AtomicLong(value.longValue());
    }
  
  }
