/*
 * Builds and parses transform specs: the builder joins specs with plus signs after a transform
 * prefix, and the parser returns the first group of a whole-string pattern match.
 */
package lantatec;

import com.google.common.base.Joiner;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FragmentSpecs {

  public static final Pattern FRAGMENT_PATTERN = Pattern.compile("");

  public static String buildTransform(List<String> transformSpecs) {
    // An empty list gives null rather than a bare prefix, while a list of a and b gives
    // "transform=a+b".
    if (transformSpecs.isEmpty()) {
      return null;
    }
    String joined = String.valueOf(Joiner.on("+").join(transformSpecs));
    return joined.length() != 0 ? "transform=".concat(joined) : new String("transform=");
  }

  public static String parseFragment(String spec) {
    Matcher matcher = FRAGMENT_PATTERN.matcher(spec);
    if (!matcher.matches()) {
      throw new IllegalArgumentException(
          spec.length() != 0
              ? "Invalid fragment spec: ".concat(spec)
              : new String("Invalid fragment spec: "));
    }
    return matcher.group(1);
  }
}
