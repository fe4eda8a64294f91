/*
 * Reads a JSON string into a new StringBuilder and returns null for a JSON null after consuming
 * it; other tokens go through nextString and follow its rules.
 */
package lantatec;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class StringBuilderAdapter extends TypeAdapter<StringBuilder> {
    @Override
    public final StringBuilder read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonToken.NULL) {
            return new StringBuilder(jsonReader.nextString());
        }
        jsonReader.nextNull();
        return null;
    }

    @Override
    public final void write(JsonWriter writer, StringBuilder builder) {
        throw null;
    }
}
