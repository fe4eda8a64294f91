/*
 * Guava Function that ignores its Void input and always returns true. INSTANCE is a shared
 * instance.
 */
package lantatec;

import com.google.common.base.Function;

public final class VoidToBooleanFunction implements Function<Void, Boolean> {
    public static final VoidToBooleanFunction INSTANCE = new VoidToBooleanFunction();

    @Override
    public final Boolean apply(Void input) {
        return true;
    }
}
