package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;

public final class StringBuilderAdapter extends TypeAdapter<StringBuilder> {
    @Override
    public final StringBuilder read(JsonReader jsonReader) {
        // JSON null yields null. Any other token is read as a string into a new builder.
        if (jsonReader.peek() != 9) {
            return new StringBuilder(jsonReader.nextString());
        }
        jsonReader.nextNull();
        return null;
    }

    @Override
    public final void write(c2_2 writer, StringBuilder builder) {
        throw null;
    }
}
