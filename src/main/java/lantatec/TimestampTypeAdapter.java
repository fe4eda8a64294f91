package lantatec;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends TypeAdapter {

    public final TypeAdapter delegate;

    @Override
    public final Object a(JsonReader jsonReader) {
        Date date = (Date) this.delegate.a(jsonReader);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    public TimestampTypeAdapter(TimestampAdapterFactory factory, TypeAdapter typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public final void b(com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2 writer, Object obj) {
        throw null;
    }
}
