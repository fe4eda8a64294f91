/*
 * Converts between token streams and JsonElement trees by recursion: read peeks the next token and
 * builds a PrimitiveValue, the SingletonKey null marker, or a JsonArray or JsonObject filled by
 * recursive reads, while write walks a tree the same way. Both methods throw
 * IllegalArgumentException for anything they cannot map.
 */
package lantatec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Json元素的读写适配器
 */
public final class JsonElementAdapter extends TypeAdapter<JsonElement> {
    @Override
    public final JsonElement read(JsonReader jsonReader) throws IOException {
        // 按读取到的标记类型构造对应的元素
        switch (jsonReader.peek()) {
            case STRING: {
                return new PrimitiveValue(jsonReader.nextString());
            }
            case NUMBER: {
                // Keeping the raw text in a LazilyParsedNumber means "12345678901234567890" is
                // stored exactly, not rounded to a double; it is parsed only when a numeric value
                // is requested.
                String s = jsonReader.nextString();
                return new PrimitiveValue(new LazilyParsedNumber(s));
            }
            case BOOLEAN: {
                return new PrimitiveValue(Boolean.valueOf(jsonReader.nextBoolean()));
            }
            case NULL: {
                // The null token must be consumed, or the reader would stay on it and the next
                // read would see it again.
                jsonReader.nextNull();
                return SingletonKey.INSTANCE;
            }
            case BEGIN_ARRAY: {
                JsonArray arr = new JsonArray();
                // Example: [1,"a",null] yields a JsonArray of PrimitiveValue(LazilyParsedNumber
                // "1"), PrimitiveValue("a") and SingletonKey.INSTANCE; [] yields an empty
                // JsonArray.
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    arr.add(this.read(jsonReader));
                }
                jsonReader.endArray();
                return arr;
            }
            case BEGIN_OBJECT: {
                JsonObject obj = new JsonObject();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    // With a repeated member name, JsonObject.add keeps the later value.
                    obj.add(jsonReader.nextName(), this.read(jsonReader));
                }
                jsonReader.endObject();
                return obj;
            }
            // Reached for END_ARRAY, END_OBJECT, NAME or END_DOCUMENT, none of which can start a
            // value.
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, JsonElement jsonElement) throws IOException {
        // Java null and SingletonKey both become JSON null, so a null produced by read
        // round-trips.
        if (jsonElement == null || jsonElement instanceof SingletonKey) {
            jsonWriter.nullValue();
            return;
        }
        if (jsonElement instanceof PrimitiveValue) {
            PrimitiveValue primitiveJsonElement = (PrimitiveValue) jsonElement;
            // Number is tested before boolean, so numerics are written unquoted; any other
            // primitive falls back to its string form.
            if (primitiveJsonElement.isNumber()) {
                jsonWriter.value(primitiveJsonElement.getAsNumber());
            } else if (primitiveJsonElement.isBoolean()) {
                jsonWriter.value(primitiveJsonElement.getAsBoolean());
            } else {
                jsonWriter.value(primitiveJsonElement.getAsString());
            }
            return;
        }
        if (jsonElement instanceof JsonArray) {
            JsonArray arr = (JsonArray) jsonElement;
            jsonWriter.beginArray();
            Iterator<JsonElement> iterator = arr.iterator();
            while (iterator.hasNext()) {
                this.write(jsonWriter, iterator.next());
            }
            jsonWriter.endArray();
            return;
        }
        if (jsonElement instanceof JsonObject) {
            JsonObject obj = (JsonObject) jsonElement;
            jsonWriter.beginObject();
            for (Map.Entry entry : obj.entrySet()) {
                jsonWriter.name((String) entry.getKey());
                this.write(jsonWriter, (JsonElement) entry.getValue());
            }
            jsonWriter.endObject();
            return;
        }
        // jsonElement is non-null here, since null returned at the top.
        throw new IllegalArgumentException("Couldn't write " + jsonElement.getClass());
    }
}
