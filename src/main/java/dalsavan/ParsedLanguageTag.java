package dalsavan;

import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.MlKitException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A language tag split into its subtags: primary language, optional script, optional region and
 * an optional private-use part (everything after "-x-"). Subtags are separated by '-' only.
 */
public final class ParsedLanguageTag {
  /** Legacy and alternate codes of the same language, both ways. */
  private static final Map<String, String> ALTERNATES = new HashMap<>();

  static {
    String[][] pairs = {{"he", "iw"}, {"id", "in"}, {"yi", "ji"}, {"jv", "jw"}, {"fil", "tl"}, {"no", "nb"}};
    for (String[] pair : pairs) {
      ALTERNATES.put(pair[0], pair[1]);
      ALTERNATES.put(pair[1], pair[0]);
    }
  }

  public final String language;
  public final String script;
  public final String region;
  public final String privateUse;
  public final String alternateLanguage;

  /**
   * Parses the tag. A null alternateLanguage takes the alternate code from the table of legacy
   * codes, if the language has one. A tag that is not language[-Script][-REGION][-x-private]
   * throws MlKitException (INVALID_ARGUMENT) without declaring it.
   */
  public ParsedLanguageTag(String tag, String alternateLanguage) {
    String[] subtags = tag == null ? new String[0] : tag.split("-", -1);
    if (subtags.length == 0 || !subtags[0].matches("[A-Za-z]{2,3}")) {
      throw sneakyThrow(new MlKitException("Invalid language tag: " + tag, MlKitException.INVALID_ARGUMENT));
    }
    String language = subtags[0].toLowerCase(Locale.ROOT);
    String script = null;
    String region = null;
    String privateUse = null;
    for (int i = 1; i < subtags.length; i++) {
      String subtag = subtags[i];
      if (subtag.equalsIgnoreCase("x") && i + 1 < subtags.length) {
        StringBuilder rest = new StringBuilder();
        for (int j = i + 1; j < subtags.length; j++) {
          rest.append(j > i + 1 ? "-" : "").append(subtags[j].toLowerCase(Locale.ROOT));
        }
        privateUse = rest.toString();
        break;
      } else if (script == null && region == null && subtag.matches("[A-Za-z]{4}")) {
        script = subtag.substring(0, 1).toUpperCase(Locale.ROOT) + subtag.substring(1).toLowerCase(Locale.ROOT);
      } else if (region == null && subtag.matches("[A-Za-z]{2}|[0-9]{3}")) {
        region = subtag.toUpperCase(Locale.ROOT);
      } else {
        throw sneakyThrow(new MlKitException("Invalid language tag: " + tag, MlKitException.INVALID_ARGUMENT));
      }
    }
    this.language = language;
    this.script = script;
    this.region = region;
    this.privateUse = privateUse;
    this.alternateLanguage = alternateLanguage != null ? alternateLanguage : ALTERNATES.get(language);
  }

  public static String language(ParsedLanguageTag tag) {
    return tag.language;
  }

  public static String region(ParsedLanguageTag tag) {
    return tag.region;
  }

  public static String script(ParsedLanguageTag tag) {
    return tag.script;
  }

  public static String alternateLanguage(ParsedLanguageTag tag) {
    return tag.alternateLanguage;
  }

  /**
   * How well candidate serves a request for tag: 0 when the languages (or the request's alternate
   * language), the scripts or the private-use parts differ; otherwise 1, plus 2 for each of script
   * and region that is the same on both sides, or 1 where only one side has it.
   */
  public static int similarity(ParsedLanguageTag tag, ParsedLanguageTag candidate) {
    if (!tag.language.equals(candidate.language) && !candidate.language.equals(tag.alternateLanguage)) {
      return 0;
    }
    if (!Objects.equal(tag.privateUse, candidate.privateUse)) {
      return 0;
    }
    if (tag.script != null && candidate.script != null && !tag.script.equals(candidate.script)) {
      return 0;
    }
    return 1 + subtagScore(tag.script, candidate.script) + subtagScore(tag.region, candidate.region);
  }

  private static int subtagScore(String wanted, String offered) {
    if (Objects.equal(wanted, offered)) {
      return 2;
    }
    return wanted == null || offered == null ? 1 : 0;
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
    throw (E) e;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ParsedLanguageTag)) return false;
    ParsedLanguageTag other = (ParsedLanguageTag) obj;
    return language.equals(other.language)
        && Objects.equal(script, other.script)
        && Objects.equal(region, other.region)
        && Objects.equal(privateUse, other.privateUse);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(language, script, region, privateUse);
  }
}
