/*
 * Shared Transformer that casts its input to byte[]; null passes through, and any other type
 * throws ClassCastException.
 */
package lantatec;

import com.google.android.datatransport.Transformer;

/**
 * Casts objects to a byte array.
 */
public final class ByteArrayCaster implements Transformer {

    public static final ByteArrayCaster INSTANCE = new ByteArrayCaster();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
