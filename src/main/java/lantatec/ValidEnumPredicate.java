/*
 * Shared EnumChecker that accepts an int exactly when a1_2.g maps it to a non-null value.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.a1_2;

public final class ValidEnumPredicate implements EnumChecker {
    public static final EnumChecker INSTANCE = new ValidEnumPredicate();

    @Override
    public final boolean isValid(int i) {
        return a1_2.g(i) != null;
    }
}
