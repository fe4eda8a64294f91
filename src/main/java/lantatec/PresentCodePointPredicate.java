package lantatec;

/** Checks whether a number maps to a known value. */
public final class PresentCodePointPredicate implements EnumChecker {
  public static final EnumChecker INSTANCE = new PresentCodePointPredicate();

  @Override
  public final boolean isValid(int number) {
    return com.google.android.gms.internal.mlkit_vision_digital_ink.j3_2.g(number) != null;
  }
}
