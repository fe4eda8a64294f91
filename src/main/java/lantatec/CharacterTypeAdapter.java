/*
 * Gson adapter that reads a JSON null as null and a one-character string as a Character, and
 * rejects strings of any other length.
 */
package lantatec;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class CharacterTypeAdapter extends TypeAdapter<Character> {
    @Override
    public final Character read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // nextString also accepts a JSON number as text, so 7 reads as '7' while 12 fails the
        // length check.
        String value = jsonReader.nextString();
        if (value.length() == 1) {
            return Character.valueOf(value.charAt(0));
        }
        // For example, "ab" gives the message "Expecting character, got: ab".
        throw new JsonSyntaxException(value.length() != 0 ? "Expecting character, got: ".concat(value) : new String("Expecting character, got: "));
    }

    @Override
    public final void write(JsonWriter writer, Character ch) {
        throw null;
    }
}
