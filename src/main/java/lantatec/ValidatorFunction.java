/*
 * Checks an int by asking g1_2.g for it: isValid is true exactly when the result is non-null.
 * INSTANCE is the shared instance.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.g1_2;

public final class ValidatorFunction implements EnumChecker {
    public static final EnumChecker INSTANCE = new ValidatorFunction();

    @Override
    public final boolean isValid(int i) {
        return g1_2.g(i) != null;
    }
}
