/*
 * Reads a JSON map into a map made by the supplied constructor. Keys and values are decoded
 * through adapters wrapped in DelegatingAdapter together with the mapper and their declared types.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbbe;

import java.lang.reflect.Type;
import java.util.Map;

public final class MapTypeAdapter<K, V> extends TypeAdapter<Map<K, V>> {
    public final TypeAdapter<K> keyAdapter;
    public final TypeAdapter<V> valueAdapter;
    public final InstanceFactory<? extends Map<K, V>> mapConstructor;

    public MapTypeAdapter(MapAdapterFactory factory, JsonMapper mapper, Type type, TypeAdapter<K> adapter, Type type2, TypeAdapter<V> adapter2, InstanceFactory<? extends Map<K, V>> mapConstructor) {
        this.keyAdapter = new DelegatingAdapter<>(mapper, adapter, type);
        this.valueAdapter = new DelegatingAdapter<>(mapper, adapter2, type2);
        this.mapConstructor = mapConstructor;
    }

    @Override
    public final Map<K, V> read(JsonReader jsonReader) {
        int token = jsonReader.peek();
        // A peek result of 9 consumes the null and yields null instead of an empty map.
        if (token == 9) {
            jsonReader.nextNull();
            return null;
        }
        Map<K, V> map = this.mapConstructor.construct();
        TypeAdapter<K> adapter = this.keyAdapter;
        TypeAdapter<V> adapter2 = this.valueAdapter;
        // Any token other than 1 is read as an object; promoteNameToValue lets the key adapter
        // read each property name as if it were a value.
        if (token != 1) {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                ReaderAccess.INSTANCE.promoteNameToValue(jsonReader);
                K key = adapter.read(jsonReader);
                // put returns the previous value for an existing key, which is reported as a
                // duplicate; the builder capacity adds 15 for the length of the duplicate key:
                // prefix.
                if (map.put(key, adapter2.read(jsonReader)) != null) {
                    String keyText = String.valueOf(key);
                    throw new zzbbe(new StringBuilder(keyText.length() + 15).append("duplicate key: ").append(keyText).toString());
                }
            }
            jsonReader.endObject();
            return map;
        }
        // With token 1 the input is read as an array of arrays, each inner array holding a key
        // followed by its value.
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            jsonReader.beginArray();
            K key = adapter.read(jsonReader);
            if (map.put(key, adapter2.read(jsonReader)) != null) {
                String keyText = String.valueOf(key);
                throw new zzbbe(new StringBuilder(keyText.length() + 15).append("duplicate key: ").append(keyText).toString());
            }
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return map;
    }

    @Override
    public final void write(c2_2 writer, Map<K, V> map) {
        throw null;
    }
}
