package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbbe;

public final class ShortTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        Short sh;
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            sh = null;
        } else {
            try {
                sh = (short) jsonReader.nextInt();
            } catch (NumberFormatException e) {
                throw new zzbbe(e);
            }
        }
        return sh;
    }

    @Override
    public final void write(c2_2 c2Var, Object obj) {
        throw null;
    }
}
