/*
 * Gson adapter that reads a java.util.Date through a delegate adapter and turns it into a
 * java.sql.Timestamp with the same millisecond time.
 */
package lantatec;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends TypeAdapter {

    public final TypeAdapter delegate;

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Date date = (Date) this.delegate.read(jsonReader);
        // A null read from the delegate stays null rather than failing in getTime, so JSON nulls
        // pass through unchanged.
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    public TimestampTypeAdapter(TimestampAdapterFactory factory, TypeAdapter typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) {
        throw null;
    }
}
