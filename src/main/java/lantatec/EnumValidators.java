/*
 * Validates ints through one shared EnumChecker instance: a value counts as valid exactly when
 * r1_2.g returns a non-null result for it.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.r1_2;

/**
 * 枚举的验证
 */
public final class EnumValidators implements EnumChecker {
    public static final EnumChecker INSTANCE = new EnumValidators();

    @Override
    public final boolean isValid(int value) {
        return r1_2.g(value) != null;
    }
}
