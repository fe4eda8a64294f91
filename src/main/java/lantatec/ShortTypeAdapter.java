package lantatec;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class ShortTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Short sh;
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            sh = null;
        } else {
            try {
                // The cast keeps only the low 16 bits, so 40000 reads as -25536; nextInt throws
                // NumberFormatException for a value such as 1.5, and that surfaces as
                // JsonSyntaxException.
                sh = (short) jsonReader.nextInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        return sh;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        throw null;
    }
}
