package lantatec;

import functional.Transform;

/**
 * Casts objects to a byte array.
 */
public final class ByteArrayCaster implements Transform {

    public static final ByteArrayCaster INSTANCE = new ByteArrayCaster();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
