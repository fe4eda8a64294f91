package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbbe;

import java.math.BigDecimal;

public final class BigDecimalTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        BigDecimal bigDecimal;
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            bigDecimal = null;
        } else {
            try {
                bigDecimal = new BigDecimal(jsonReader.nextString());
            } catch (NumberFormatException e) {
                throw new zzbbe(e);
            }
        }
        return bigDecimal;
    }

    @Override
    public final void write(c2_2 c2Var, Object obj) {
        throw null;
    }
}
