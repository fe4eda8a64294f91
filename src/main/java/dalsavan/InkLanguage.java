/*
 * Defines a fixed catalogue of recognition languages and looks them up either by exact tag or by
 * closest match. Each constructor call parses its tag with ParsedLanguageTag and registers the new
 * instance in four static indexes: an exact-tag map plus multimaps keyed by the parsed language,
 * region and script. The static block creates the supported entries once during class
 * initialization, and any instance constructed later registers itself the same way. fromTag reads
 * the exact-tag map, while findBestMatch scores the entries that share the input's parsed language
 * and falls back to its alternate language code.
 */
package dalsavan;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.Objects;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.mlkit.common.MlKitException;

import java.util.HashMap;
import java.util.Map;

/** Language identifiers for use with Digital Ink Recognition. */
public class InkLanguage {
  /** The language tag for this language identifier, e.g. en-US or zh-Hani-SG. */
  public String getLanguageTag() {
    return languageTag;
  }

  /**
   * Stored exactly as passed; it is the key in registry and takes part in equals and hashCode.
   */
  public final String languageTag;

  /**
   * Among the registrations in the static block, only the first three entries set this to true;
   * the one-argument constructor always passes false.
   */
  public final boolean privateUse;

  /**
   * Parsed once at construction and reused by findBestMatch when this instance is scored as a
   * candidate, so registered tags are never parsed again.
   */
  public final ParsedLanguageTag parsedTag;

  /**
   * Registers an ordinary language by delegating with privateUse set to false.
   */
  public InkLanguage(String languageTag) {
    this(languageTag, false);
  }

  /**
   * Both constructors end here, and constructing an instance has a side effect: it is added to the
   * static indexes, which makes it visible to fromTag and findBestMatch.
   */
  public InkLanguage(String languageTag, boolean privateUse) {
    this.privateUse = privateUse;
    this.languageTag = languageTag;
    // The parse runs before any registration, so a tag that throws leaves nothing registered; an
    // MlKitException becomes an InternalError carrying the tag, which inside the static block
    // aborts class initialization, and any other exception is rethrown unchanged.
    try {
      this.parsedTag = new ParsedLanguageTag(languageTag, null);
    } catch (Exception e) {
      // The tag parser may throw an undeclared MlKitException.
      if (!(e instanceof MlKitException)) {
        throw e;
      }
      throw new InternalError("Constant initialization failed for languageTag '" + languageTag + "'.", e);
    }
    // A repeated tag replaces the earlier instance in registry, while the multimaps below keep
    // both instances, since ArrayListMultimap allows several values under one key.
    registry.put(languageTag, this);
    // Entries under one language key keep their construction order, and that order decides ties in
    // findBestMatch.
    byLanguage.put(ParsedLanguageTag.language(parsedTag), this);
    // The region is stored as ParsedLanguageTag returns it, without a null check;
    // ArrayListMultimap accepts a null key.
    byRegion.put(ParsedLanguageTag.region(parsedTag), this);
    // Only tags whose parse yields a script are indexed here, so tags without one appear under no
    // script key.
    if (ParsedLanguageTag.script(parsedTag) != null)
      byScript.put(ParsedLanguageTag.script(parsedTag), this);
  }

  /**
   * Finds best match Ink Language for a language tag.
   *
   * <p>Of all the supported languages matching the given language, it returns the language with the
   * most similar subtags.
   */
  @RecentlyNullable
  public static InkLanguage findBestMatch(@RecentlyNonNull String languageTag) {
    // Stays null unless some candidate scores above zero, which gives the null return the
    // annotation allows.
    InkLanguage match = null;
    // Unlike the constructor, this parse is not wrapped in a catch, so an exception from an
    // unusable input tag reaches the caller.
    ParsedLanguageTag parsedTag = new ParsedLanguageTag(languageTag, null);
    // Because the threshold starts at 0 and only a strictly higher score replaces the match, a
    // candidate needs a positive similarity to be chosen, and ties keep the earlier one: if two
    // candidates under the key both scored 3, the one constructed first in the static block stays
    // the match.
    int bestScore = 0;
    // First, we try to find a match for the language in the main language code.
    for (InkLanguage matchCandidate : byLanguage.get(ParsedLanguageTag.language(parsedTag))) {
      int score = ParsedLanguageTag.similarity(parsedTag, matchCandidate.parsedTag);
      if (score > bestScore) {
        bestScore = score;
        match = matchCandidate;
      }
    }
    // Nothing found, so try again with the tag's alternate language code.
    if (match == null && ParsedLanguageTag.alternateLanguage(parsedTag) != null) {
      // This pass runs only when the first found nothing; bestScore is still 0 at this point, so
      // the same rule of a positive score and first-wins ties applies to the alternate candidates.
      for (InkLanguage matchCandidate :
          byLanguage.get(ParsedLanguageTag.alternateLanguage(parsedTag))) {
        int score = ParsedLanguageTag.similarity(parsedTag, matchCandidate.parsedTag);
        if (score > bestScore) {
          bestScore = score;
          match = matchCandidate;
        }
      }
    }
    // The result is always a registered instance or null; the parsed input itself is never
    // registered or returned.
    return match;
  }

  @RecentlyNullable
  public static InkLanguage fromTag(@RecentlyNonNull String languageTag) {
    // A plain exact lookup on the string with no parsing or scoring, so matching is
    // case-sensitive: en-us does not find the entry registered as en-US, whereas findBestMatch
    // goes through the parser instead.
    return registry.containsKey(languageTag) ? registry.get(languageTag) : null;
  }

  /**
   * These indexes must stay declared above the static block, because static initializers run in
   * textual order and the constructor calls in that block write into them; declared below, they
   * would still be null during those calls.
   */
  public static final Map<String, InkLanguage> registry = new HashMap<>();

  /**
   * Keyed by the parsed language code; each list keeps construction order, and findBestMatch reads
   * its candidates from here.
   */
  public static final ListMultimap<String, InkLanguage> byLanguage =
      ArrayListMultimap.create();
  /**
   * Filled by the constructor for every instance, keyed by the parsed region, which may be null.
   */
  public static final ListMultimap<String, InkLanguage> byRegion =
      ArrayListMultimap.create();
  /**
   * Holds only the instances whose parsed tag has a script.
   */
  public static final ListMultimap<String, InkLanguage> byScript =
      ArrayListMultimap.create();

  /**
   * Assigned exactly once inside the static block, to the en-US entry, which is registered like
   * every other entry.
   */
  @RecentlyNonNull
  public static final InkLanguage defaultLanguage;

  /** The following languages are supported: */
  static {
    // The first three entries pass the private-use flag and every later one uses the one-argument
    // constructor; the order of all these calls decides findBestMatch ties within a language key.
    new InkLanguage("zxx-Zsym-x-autodraw", /* privateUse= */ true);
    new InkLanguage("zxx-Zsye-x-emoji", /* privateUse= */ true);
    new InkLanguage("zxx-Zsym-x-shapes", /* privateUse= */ true);
    new InkLanguage("aa-Latn");
    new InkLanguage("abs-Latn-ID");
    new InkLanguage("ace-Latn-ID");
    new InkLanguage("act-Latn-NL");
    new InkLanguage("af");
    new InkLanguage("am");
    new InkLanguage("anw-Latn-NG");
    new InkLanguage("an-Latn-ES");
    new InkLanguage("ar");
    new InkLanguage("as");
    new InkLanguage("awa-Deva-IN");
    new InkLanguage("az-Latn-AZ");
    new InkLanguage("bah-Latn-BS");
    new InkLanguage("bar-Latn-AT");
    new InkLanguage("bcq-Latn-ET");
    new InkLanguage("be");
    new InkLanguage("ber-Latn");
    new InkLanguage("bew-Latn-ID");
    new InkLanguage("bfy-Deva-IN");
    new InkLanguage("bfz-Deva-IN");
    new InkLanguage("bg");
    new InkLanguage("bgc-Deva-IN");
    new InkLanguage("bgq-Deva-IN");
    new InkLanguage("bgq-Deva-PK");
    new InkLanguage("bgx-Latn-TR");
    new InkLanguage("bgz-Latn-ID");
    new InkLanguage("bhb-Deva");
    new InkLanguage("bho-Deva-IN");
    new InkLanguage("bik-Latn-PH");
    new InkLanguage("bi-Latn-VU");
    new InkLanguage("bjj-Deva-IN");
    new InkLanguage("bjn-Latn-ID");
    new InkLanguage("bn");
    new InkLanguage("bn-Latn");
    new InkLanguage("bom-Latn-NG");
    new InkLanguage("bo-Tibt");
    new InkLanguage("brx-Deva");
    new InkLanguage("brx-Latn");
    new InkLanguage("bs");
    new InkLanguage("bto-Latn-PH");
    new InkLanguage("btz-Latn-ID");
    new InkLanguage("bzc-Latn-MG");
    new InkLanguage("ca");
    new InkLanguage("ceb-Latn");
    new InkLanguage("cgg-Latn-UG");
    new InkLanguage("ch-GU");
    new InkLanguage("cjk-Latn-CD");
    new InkLanguage("co-Latn");
    new InkLanguage("cps-Latn-PH");
    new InkLanguage("crs-Latn-SC");
    new InkLanguage("cs");
    new InkLanguage("cy");
    new InkLanguage("cyo-Latn-PH");
    new InkLanguage("da");
    new InkLanguage("de");
    new InkLanguage("de-AT");
    new InkLanguage("de-BE");
    new InkLanguage("de-CH");
    new InkLanguage("de-DE");
    new InkLanguage("de-LU");
    new InkLanguage("dnj-Latn-CI");
    new InkLanguage("doi-Deva");
    new InkLanguage("doi-Latn");
    new InkLanguage("drs-Latn-ET");
    new InkLanguage("drt-Latn-NL");
    new InkLanguage("dsb-DE");
    new InkLanguage("el");
    new InkLanguage("en");
    new InkLanguage("en-AU");
    new InkLanguage("en-CA");
    new InkLanguage("en-GB");
    new InkLanguage("en-IN");
    new InkLanguage("en-KE");
    new InkLanguage("en-NG");
    new InkLanguage("en-PH");
    // The constructor registers this instance, and the assignment also captures it in the final
    // field, which the compiler requires to be set once in this block.
    defaultLanguage = new InkLanguage("en-US");
    new InkLanguage("en-ZA");
    new InkLanguage("eo");
    new InkLanguage("es");
    new InkLanguage("es-AR");
    new InkLanguage("es-ES");
    new InkLanguage("es-MX");
    new InkLanguage("es-US");
    new InkLanguage("et");
    new InkLanguage("et-EE");
    new InkLanguage("eu");
    new InkLanguage("eu-ES");
    new InkLanguage("ext-Latn-ES");
    new InkLanguage("fa");
    new InkLanguage("fan-Latn-GQ");
    new InkLanguage("fi");
    new InkLanguage("fil-Latn");
    new InkLanguage("fj-FJ");
    new InkLanguage("fo-FO");
    new InkLanguage("fr");
    new InkLanguage("fr-002");
    new InkLanguage("fr-BE");
    new InkLanguage("fr-CA");
    new InkLanguage("fr-CH");
    new InkLanguage("fr-FR");
    new InkLanguage("fy");
    new InkLanguage("ga");
    new InkLanguage("gax-Latn-ET");
    new InkLanguage("gay-Latn-ID");
    new InkLanguage("gbm-Deva-IN");
    new InkLanguage("gcr-Latn-GF");
    new InkLanguage("gdx-Deva-IN");
    new InkLanguage("gd-Latn");
    new InkLanguage("gd-Latn-GB");
    new InkLanguage("gju-Deva");
    new InkLanguage("gl");
    new InkLanguage("gl-ES");
    new InkLanguage("gos-Latn-NL");
    new InkLanguage("gpe-Latn-GH");
    new InkLanguage("gsw-CH");
    new InkLanguage("gu");
    new InkLanguage("gu-Latn");
    new InkLanguage("gv");
    new InkLanguage("gyn-Latn");
    new InkLanguage("haq-Latn-TZ");
    new InkLanguage("haw-Latn");
    new InkLanguage("hdy-Latn");
    new InkLanguage("he");
    new InkLanguage("hi");
    new InkLanguage("hif-Deva");
    new InkLanguage("hil-Latn-PH");
    new InkLanguage("hi-Latn");
    new InkLanguage("hmn-Latn");
    new InkLanguage("hne-Deva-IN");
    new InkLanguage("hni-Latn-CN");
    new InkLanguage("hoj-Deva-IN");
    new InkLanguage("ho-Latn-PG");
    new InkLanguage("hr");
    new InkLanguage("hrx-Latn-BR");
    new InkLanguage("ht");
    new InkLanguage("hu");
    new InkLanguage("hy");
    new InkLanguage("id");
    new InkLanguage("igb-Latn-NG");
    new InkLanguage("ii-Latn");
    new InkLanguage("ilo-Latn-PH");
    new InkLanguage("is");
    new InkLanguage("it");
    new InkLanguage("it-CH");
    new InkLanguage("it-IT");
    new InkLanguage("ium-Latn-CN");
    new InkLanguage("ja");
    new InkLanguage("jam-Latn-JM");
    new InkLanguage("jax-Latn-ID");
    new InkLanguage("jbo-Latn");
    new InkLanguage("jv-Latn");
    new InkLanguage("ka");
    new InkLanguage("kde-Latn-TZ");
    new InkLanguage("kfr-Deva-IN");
    new InkLanguage("kfy-Deva-IN");
    new InkLanguage("kge-Latn-ID");
    new InkLanguage("kha-Latn-IN");
    new InkLanguage("kj-Latn");
    new InkLanguage("kk");
    new InkLanguage("kl");
    new InkLanguage("km");
    new InkLanguage("kmb-Latn-AO");
    new InkLanguage("kmz-Latn");
    new InkLanguage("kn");
    new InkLanguage("kn-Latn");
    new InkLanguage("ko");
    new InkLanguage("kok");
    new InkLanguage("kok-IN");
    new InkLanguage("kok-Latn");
    new InkLanguage("kru-Deva-IN");
    new InkLanguage("ksh-Latn-DE");
    new InkLanguage("ks-Deva");
    new InkLanguage("ks-Latn");
    new InkLanguage("ktb-Latn");
    new InkLanguage("ktu-Latn-CD");
    new InkLanguage("ku-Latn");
    new InkLanguage("kw-Latn-GB");
    new InkLanguage("ky-Cyrl");
    new InkLanguage("la");
    new InkLanguage("lad-Latn-BA");
    new InkLanguage("laj-Latn-UG");
    new InkLanguage("lb");
    new InkLanguage("led-Latn-CD");
    new InkLanguage("lld-Latn-IT");
    new InkLanguage("lmn-Deva");
    new InkLanguage("lo");
    new InkLanguage("lon-Latn-MW");
    new InkLanguage("lt");
    new InkLanguage("luy-Latn-KE");
    new InkLanguage("lv");
    new InkLanguage("mad-Latn-ID");
    new InkLanguage("mag-Deva-IN");
    new InkLanguage("mai-IN");
    new InkLanguage("mai-Latn");
    new InkLanguage("mas-Latn-KE");
    new InkLanguage("max-Latn-ID");
    new InkLanguage("mdh-Latn-PH");
    new InkLanguage("mel-Latn-MY");
    new InkLanguage("meo-Latn-MY");
    new InkLanguage("mfb-Latn-ID");
    new InkLanguage("mfp-Latn-ID");
    new InkLanguage("mg");
    new InkLanguage("min-Latn-ID");
    new InkLanguage("mi-Latn");
    new InkLanguage("mk");
    new InkLanguage("ml");
    new InkLanguage("ml-Latn");
    new InkLanguage("mni-Latn");
    new InkLanguage("mn-Cyrl");
    new InkLanguage("mqy-Latn-ID");
    new InkLanguage("mr");
    new InkLanguage("mrw-Latn-PH");
    new InkLanguage("mr-IN");
    new InkLanguage("mr-Latn");
    new InkLanguage("ms");
    new InkLanguage("msi-Latn-MY");
    new InkLanguage("ms-BN");
    new InkLanguage("ms-MY");
    new InkLanguage("mt");
    new InkLanguage("mtr-Deva-IN");
    new InkLanguage("mui-Latn-ID");
    new InkLanguage("mup-Deva-IN");
    new InkLanguage("mve-Deva-PK");
    new InkLanguage("mwr-Deva-IN");
    new InkLanguage("mww-Latn-CN");
    new InkLanguage("my");
    new InkLanguage("myx-Latn-UG");
    new InkLanguage("nah-Latn");
    new InkLanguage("nap-Latn-IT");
    new InkLanguage("ndc-Latn-ZW");
    new InkLanguage("ne");
    new InkLanguage("new-Deva-NP");
    new InkLanguage("ne-IN");
    new InkLanguage("ne-Latn");
    new InkLanguage("ne-NP");
    new InkLanguage("nga-Latn-CD");
    new InkLanguage("ng-Latn-NA");
    new InkLanguage("niq-Latn-KE");
    new InkLanguage("nl-BE");
    new InkLanguage("nl-NL");
    new InkLanguage("nn-NO");
    new InkLanguage("no");
    new InkLanguage("noe-Deva-IN");
    new InkLanguage("nr-ZA");
    new InkLanguage("nso");
    new InkLanguage("ny");
    new InkLanguage("nym-Latn-TZ");
    new InkLanguage("nyo-Latn-UG");
    new InkLanguage("oc-Latn-FR");
    new InkLanguage("oj-Latn");
    new InkLanguage("olo-Latn-RU");
    new InkLanguage("om");
    new InkLanguage("or");
    new InkLanguage("or-Latn");
    new InkLanguage("pa");
    new InkLanguage("pag-Latn-PH");
    new InkLanguage("pam-Latn-PH");
    new InkLanguage("pap-Latn");
    new InkLanguage("pa-Latn");
    new InkLanguage("pcc-Latn-CN");
    new InkLanguage("pcd-Latn-BE");
    new InkLanguage("pcm-Latn-NG");
    new InkLanguage("pko-Latn-KE");
    new InkLanguage("pl");
    new InkLanguage("pms-Latn-IT");
    new InkLanguage("pmy-Latn-ID");
    new InkLanguage("pov-Latn-GW");
    new InkLanguage("prk-Latn-MM");
    new InkLanguage("pse-Latn-ID");
    new InkLanguage("pt");
    new InkLanguage("pt-002");
    new InkLanguage("pt-BR");
    new InkLanguage("pt-PT");
    new InkLanguage("quc-Latn");
    new InkLanguage("qu-PE");
    new InkLanguage("rcf-Latn-RE");
    new InkLanguage("rkt-Deva-IN");
    new InkLanguage("rm-CH");
    new InkLanguage("rn-BI");
    new InkLanguage("ro-RO");
    new InkLanguage("ru");
    new InkLanguage("rwr-Deva-IN");
    new InkLanguage("sat-Deva");
    new InkLanguage("sat-Latn");
    new InkLanguage("sa-Deva-IN");
    new InkLanguage("sa-Latn");
    new InkLanguage("sck-Deva-IN");
    new InkLanguage("sco-Latn-GB");
    new InkLanguage("sc-Latn-IT");
    new InkLanguage("sdc-Latn-IT");
    new InkLanguage("sd-Deva");
    new InkLanguage("sd-Latn");
    new InkLanguage("sgc-Latn-KE");
    new InkLanguage("sgj-Deva-IN");
    new InkLanguage("sgs-Latn-LT");
    new InkLanguage("sg-CF");
    new InkLanguage("si");
    new InkLanguage("sk");
    new InkLanguage("skg-Latn-MG");
    new InkLanguage("sl");
    new InkLanguage("sm");
    new InkLanguage("sn-Latn");
    new InkLanguage("so");
    new InkLanguage("sq");
    new InkLanguage("sr-Cyrl");
    new InkLanguage("sr-Latn-RS");
    new InkLanguage("ss-SZ");
    new InkLanguage("stv-Latn");
    new InkLanguage("suk-Latn-TZ");
    new InkLanguage("su-Latn");
    new InkLanguage("sv-FI");
    new InkLanguage("sv-SE");
    new InkLanguage("sw");
    new InkLanguage("swv-Deva-IN");
    new InkLanguage("sxu-Latn-DE");
    new InkLanguage("syl-Latn");
    new InkLanguage("ta");
    new InkLanguage("ta-Latn");
    new InkLanguage("tdx-Latn-MG");
    new InkLanguage("te");
    new InkLanguage("tet-Latn-TL");
    new InkLanguage("te-Latn");
    new InkLanguage("tg-Cyrl");
    new InkLanguage("th");
    new InkLanguage("ti");
    new InkLanguage("tk-Latn");
    new InkLanguage("tn-BW");
    new InkLanguage("tpi");
    new InkLanguage("trf-Latn-TT");
    new InkLanguage("trp-Latn");
    new InkLanguage("tr-TR");
    new InkLanguage("ts");
    new InkLanguage("tsg-Latn-PH");
    new InkLanguage("tum-Latn-MW");
    new InkLanguage("tuv-Latn-KE");
    new InkLanguage("twd-Latn-NL");
    new InkLanguage("uk");
    new InkLanguage("unr-Deva-IN");
    new InkLanguage("unr-Latn");
    new InkLanguage("ur");
    new InkLanguage("ur-Latn");
    new InkLanguage("ur-PK");
    new InkLanguage("uz-Latn");
    new InkLanguage("vel-Latn-NL");
    new InkLanguage("vep-Latn-RU");
    new InkLanguage("vi");
    new InkLanguage("vkt-Latn-ID");
    new InkLanguage("wa-Latn-BE");
    new InkLanguage("wbr-Deva-IN");
    new InkLanguage("wry-Deva-IN");
    new InkLanguage("xh");
    new InkLanguage("xmm-Latn-ID");
    new InkLanguage("xnr-Deva-IN");
    new InkLanguage("ymm-Latn-SO");
    new InkLanguage("za-Latn-CN");
    new InkLanguage("zh-Hani");
    new InkLanguage("zh-Hani-CN");
    new InkLanguage("zh-Hani-HK");
    new InkLanguage("zh-Hani-TW");
    new InkLanguage("zu");
    new InkLanguage("zyj-Latn-CN");
  }

  /**
   * Two instances are equal only when the flag, the tag string and the parsed tag all match.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) return false;
    if (this == obj) return true;
    if (!(obj instanceof InkLanguage)) return false;
    InkLanguage other = (InkLanguage) obj;
    if (privateUse != other.privateUse) return false;
    if (!Objects.equal(languageTag, other.languageTag))
      return false;
    if (!Objects.equal(parsedTag, other.parsedTag))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes only the tag and the flag, a subset of the fields equals compares, so instances that
    // are equal still produce the same hash.
    return Objects.hashCode(languageTag, privateUse);
  }

  /**
   * LantaTecModel.isPrivateUse delegates to this method.
   */
  public final boolean isPrivateUse() {
    return privateUse;
  }
}
