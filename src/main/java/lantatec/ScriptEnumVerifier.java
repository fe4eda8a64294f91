/*
 * Enum checker that accepts a number exactly when r0_2.g returns a non-null value for it.
 */
package lantatec;

public final class ScriptEnumVerifier implements EnumChecker {
    public static final EnumChecker INSTANCE = new ScriptEnumVerifier();

    public ScriptEnumVerifier() {
    }

    @Override
    public final boolean isValid(int i) {
        return com.google.android.gms.internal.mlkit_vision_digital_ink.r0_2.g(i) != null;
    }
}
