package lantatec;

import java.util.concurrent.atomic.AtomicInteger;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class AtomicIntegerAdapter extends TypeAdapter<AtomicInteger> {
    @Override
    public final AtomicInteger read(JsonReader jsonReader) throws IOException {
        try {
            // Input that is not a valid int is rethrown as JsonSyntaxException, so callers see the same
            // exception type as other read failures.
            return new AtomicInteger(jsonReader.nextInt());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void write(JsonWriter writer, AtomicInteger atomicInteger) {
        throw null;
    }
}
