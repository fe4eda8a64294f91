/*
 * Reads a JSON value into a BigDecimal for Gson, and reads a JSON null as a Java null.
 */
package lantatec;

import java.math.BigDecimal;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class BigDecimalTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        BigDecimal bigDecimal;
        // Peeking first lets a JSON null be consumed with nextNull instead of reaching nextString.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            bigDecimal = null;
        } else {
            try {
                // nextString also accepts a number token, so both 1.50 and "1.50" give a
                // BigDecimal of 1.50 with its scale kept; text such as "abc" surfaces as
                // JsonSyntaxException.
                bigDecimal = new BigDecimal(jsonReader.nextString());
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        return bigDecimal;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        throw null;
    }
}
