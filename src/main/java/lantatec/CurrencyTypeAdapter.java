/*
 * Gson adapter that reads a JSON string as a java.util.Currency and has no working write path.
 */
package lantatec;

import java.util.Currency;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@SuppressWarnings("rawtypes")
public final class CurrencyTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // Currency.getInstance throws IllegalArgumentException for a currency code it does not
        // recognize.
        return Currency.getInstance(jsonReader.nextString());
    }

    /**
     * Every call ends in a NullPointerException, because throwing null raises one.
     */
    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        // Serialization is not supported.
        throw null;
    }
}
