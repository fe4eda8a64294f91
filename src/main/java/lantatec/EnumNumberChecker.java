package lantatec;

/** Enum checker performing the check based on number-to-enum mapping. */
public final class EnumNumberChecker implements EnumChecker {
	public static final EnumChecker INSTANCE = new EnumNumberChecker();

	@Override
	public final boolean isValid(int number) {
		return com.google.android.gms.internal.mlkit_vision_digital_ink.z2_2.j(number) != null;
	}
}
