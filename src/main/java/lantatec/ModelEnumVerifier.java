/*
 * Enum checker that accepts a number exactly when o0_2.g returns a non-null value for it.
 */
package lantatec;

public final class ModelEnumVerifier implements EnumChecker {
    public static final EnumChecker INSTANCE = new ModelEnumVerifier();

    public ModelEnumVerifier() {
    }

    @Override
    public final boolean isValid(int i) {
        return com.google.android.gms.internal.mlkit_vision_digital_ink.o0_2.g(i) != null;
    }
}
