package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;

import java.util.Currency;

@SuppressWarnings("rawtypes")
public final class CurrencyTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader jsonReader) {
        return Currency.getInstance(jsonReader.nextString());
    }

    @Override
    public final void write(c2_2 jsonWriter, Object obj) {
        // Serialization is not supported.
        throw null;
    }
}
