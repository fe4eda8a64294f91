package lantatec;

import com.google.common.base.Function;

/**
 * Casts objects to a byte array.
 */
public final class ByteArrayCaster implements Function {

    public static final ByteArrayCaster INSTANCE = new ByteArrayCaster();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
