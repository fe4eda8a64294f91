package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Json元素的读写适配器
 */
public final class JsonElementAdapter extends TypeAdapter<JsonElement> {
    @Override
    public final JsonElement a(JsonReader jsonReader) {
        // 按读取到的标记类型(序号)构造对应的元素
        switch (jsonReader.I() - 1) {
            case 5: {
                return new PrimitiveValue(jsonReader.p());
            }
            case 6: {
                String s = jsonReader.p();
                return new PrimitiveValue(new LazyNumber(s));
            }
            case 7: {
                return new PrimitiveValue(Boolean.valueOf(jsonReader.H()));
            }
            case 8: {
                jsonReader.x();
                return SingletonKey.INSTANCE;
            }
            case 0: {
                ElementArray arr = new ElementArray();
                jsonReader.q();
                while (jsonReader.E()) {
                    arr.add(this.a(jsonReader));
                }
                jsonReader.u();
                return arr;
            }
            case 2: {
                ElementObject obj = new ElementObject();
                jsonReader.r();
                while (jsonReader.E()) {
                    obj.add(jsonReader.o(), this.a(jsonReader));
                }
                jsonReader.w();
                return obj;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public final void b(c2_2 jsonWriter, JsonElement jsonElement) throws IOException {
        if (jsonElement == null || jsonElement instanceof SingletonKey) {
            jsonWriter.k();
            return;
        }
        if (jsonElement instanceof PrimitiveValue) {
            PrimitiveValue primitiveJsonElement = (PrimitiveValue) jsonElement;
            if (primitiveJsonElement.isNumber()) {
                jsonWriter.l(primitiveJsonElement.getAsNumber());
            } else if (primitiveJsonElement.isBoolean()) {
                jsonWriter.o(primitiveJsonElement.getAsBoolean());
            } else {
                jsonWriter.m(primitiveJsonElement.getAsString());
            }
            return;
        }
        if (jsonElement instanceof ElementArray) {
            ElementArray arr = (ElementArray) jsonElement;
            jsonWriter.c();
            Iterator<JsonElement> iterator = arr.iterator();
            while (iterator.hasNext()) {
                this.b(jsonWriter, iterator.next());
            }
            jsonWriter.e();
            return;
        }
        if (jsonElement instanceof ElementObject) {
            ElementObject obj = (ElementObject) jsonElement;
            jsonWriter.d();
            for (Map.Entry entry : obj.entrySet()) {
                jsonWriter.j((String) entry.getKey());
                this.b(jsonWriter, (JsonElement) entry.getValue());
            }
            jsonWriter.f();
            return;
        }
        throw new IllegalArgumentException("Couldn't write " + jsonElement.getClass());
    }
}
