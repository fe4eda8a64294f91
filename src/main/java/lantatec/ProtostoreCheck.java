/*
 * On each get, reports as a Boolean whether the holder's current value is anything other than
 * PROTOSTORE_ONLY; the value is read fresh every time, not cached.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.g3_2;

public final class ProtostoreCheck implements ValueSupplier2 {
    public final ModelHolder fileConfig;

    public ProtostoreCheck(ModelHolder modelHolder) {
        this.fileConfig = modelHolder;
    }

    @Override
    public final Object get() {
        return Boolean.valueOf(this.fileConfig.getValue() != g3_2.PROTOSTORE_ONLY);
    }
}
