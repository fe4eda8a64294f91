package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;

public final class FloatTypeAdapter extends ValueAdapter {

  @Override
  public final Object read(JsonInput reader) {
    Float value;
    if (reader.peek() == 9) {
      reader.nextNull();
      value = null;
    } else {
      value = (float) reader.nextDouble();
    }
    return value;
  }

  @Override
  public final void write(c2_2 writer, Object value) {
    throw null;
  }
}
