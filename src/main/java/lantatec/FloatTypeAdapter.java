/*
 * Gson adapter that reads a JSON number as a Float, narrowing it from double, and reads JSON null
 * as null.
 */
package lantatec;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class FloatTypeAdapter extends TypeAdapter {

  @Override
  public final Object read(JsonReader reader) throws IOException {
    Float value;
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      value = null;
    } else {
      // Narrowing keeps about 7 significant digits, and doubles beyond the float range become
      // infinity.
      value = (float) reader.nextDouble();
    }
    return value;
  }

  @Override
  public final void write(JsonWriter writer, Object value) {
    throw null;
  }
}
