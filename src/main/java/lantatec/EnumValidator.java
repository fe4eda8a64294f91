/*
 * Treats an int as valid when h2_2.g returns non-null for it, exposed through INSTANCE.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.h2_2;

public final class EnumValidator implements EnumChecker {
  public static final EnumChecker INSTANCE = new EnumValidator();

  @Override
  public final boolean isValid(int value) {
    return h2_2.g(value) != null;
  }
}
