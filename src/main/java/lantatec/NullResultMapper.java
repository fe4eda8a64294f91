/*
 * Shared stateless Transformer that casts its input to zzbz and always returns null, dropping the
 * value.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbz;

public final class NullResultMapper implements Transformer {
    public static final NullResultMapper INSTANCE = new NullResultMapper();

    @Override
    public final Object apply(Object obj) {
        zzbz value = (zzbz) obj;
        return null;
    }
}
