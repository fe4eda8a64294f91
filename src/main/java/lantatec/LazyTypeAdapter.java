/*
 * A Gson adapter that, on read, either skips the value or hands it to a delegate adapter that Gson
 * finds for the given type by looking past the given Excluder. The skipSerialize argument is not
 * stored.
 */
package lantatec;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class LazyTypeAdapter extends TypeAdapter {
    public TypeAdapter delegate;
    public final Excluder skipPast;
    public final boolean skipDeserialize;
    public final Gson mapper;
    public final TypeToken type;

    public LazyTypeAdapter(Excluder excludingFactory, boolean skipDeserialize, boolean skipSerialize, Gson jsonMapper, TypeToken typeKey) {
        this.skipPast = excludingFactory;
        this.skipDeserialize = skipDeserialize;
        this.mapper = jsonMapper;
        this.type = typeKey;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // When skipDeserialize is set, skipValue consumes the whole value, nested objects and
        // arrays included, so the reader stays on the next token; null is returned.
        if (!this.skipDeserialize) {
            // The delegate adapter is looked up on first use only.
            TypeAdapter delegate = this.delegate;
            if (delegate == null) {
                // Passing the Excluder to getDelegateAdapter makes Gson look past that factory, so
                // the lookup does not return an adapter from that factory again.
                delegate = this.mapper.getDelegateAdapter(this.skipPast, this.type);
                this.delegate = delegate;
            }
            return delegate.read(jsonReader);
        }
        jsonReader.skipValue();
        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        throw null;
    }
}
