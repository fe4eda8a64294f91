/*
 * Shared EnumChecker that accepts an int only when u1_2.g returns a non-null value for it.
 */
package lantatec;

public final class ValidEnumChecker implements EnumChecker {

    public static final EnumChecker INSTANCE = new ValidEnumChecker();

    @Override
    public final boolean isValid(int value) {
        return com.google.android.gms.internal.mlkit_vision_digital_ink.u1_2.g(value) != null;
    }
}
