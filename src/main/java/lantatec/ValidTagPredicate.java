package lantatec;

/** Checks whether a number maps to a known value. */
public final class ValidTagPredicate implements EnumChecker {
  public static final EnumChecker INSTANCE = new ValidTagPredicate();

  @Override
  public final boolean isValid(int number) {
    return com.google.android.gms.internal.mlkit_vision_digital_ink.h1_2.g(number) != null;
  }
}
