/*
 * Shared Guava Function that ignores its Void input and always returns TRUE, turning a finished
 * void step into a success result.
 */
package lantatec;

import com.google.common.base.Function;

public final class VoidToTrueMapper implements Function {
    public static final VoidToTrueMapper INSTANCE = new VoidToTrueMapper();

    @Override
    public final Object apply(Object obj) {
        Void unused = (Void) obj;
        return Boolean.TRUE;
    }
}
