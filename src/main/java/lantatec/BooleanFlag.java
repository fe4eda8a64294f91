/*
 * Flag that turns a string into a Boolean by matching it against the true and false patterns; when
 * neither matches it logs an error and returns null.
 */
package lantatec;

import android.util.Log;

public final class BooleanFlag extends FlagBase {

  @Override
  public final Object parseBoolean(Object obj) {
    // The input is cast to CharSequence here and to String below, so a value that matches neither
    // pattern must be a String.
    if (BooleanPatterns.TRUE_PATTERN.matcher((CharSequence) obj).matches()) {
      return Boolean.TRUE;
    }
    if (BooleanPatterns.FALSE_PATTERN.matcher((CharSequence) obj).matches()) {
      return Boolean.FALSE;
    }
    String name = super.getName();
    String str = (String) obj;
    Log.e("PhenotypeFlag",
        new StringBuilder(String.valueOf(name).length() + 28 + str.length())
            .append("Invalid boolean value for ")
            .append(name).append(": ").append(str).toString());
    return null;
  }

  public BooleanFlag(FlagFactory factory, String name, Boolean defaultVal, boolean nullable) {
    super(factory, name, defaultVal, true, null);
  }

}
