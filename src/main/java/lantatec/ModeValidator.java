/*
 * Checks an int by asking m1_2.g for it: isValid is true exactly when the result is non-null.
 * INSTANCE is a shared instance.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.m1_2;

public final class ModeValidator implements EnumChecker {
    public static final EnumChecker INSTANCE = new ModeValidator();

    @Override
    public final boolean isValid(int i) {
        return m1_2.g(i) != null;
    }
}
