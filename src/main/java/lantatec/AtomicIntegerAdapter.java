package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.c2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbbe;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicIntegerAdapter extends TypeAdapter<AtomicInteger> {
    @Override
    public final AtomicInteger read(JsonReader jsonReader) {
        try {
            // Input that is not a valid int is rethrown as zzbbe, so callers see the same
            // exception type as other read failures.
            return new AtomicInteger(jsonReader.nextInt());
        } catch (NumberFormatException e) {
            throw new zzbbe(e);
        }
    }

    @Override
    public final void write(c2_2 writer, AtomicInteger atomicInteger) {
        throw null;
    }
}
