/*
 * Turns a TransformSpec into text: each transform becomes one part, such as compress, encrypt,
 * integrity, zip(target=...) or a custom name with optional parameters, and the ordered parts go
 * to FragmentSpecs.buildTransform, whose result is returned. Encryption keys, hashes, zip targets
 * and custom parameter values are URL-encoded by urlEncode; custom names and parameter keys are
 * used as given. A transform whose case is 0 or above 5 throws instead of producing text.
 */
package lantatec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class TransformDescriber {

    static {
        TransformBuilder builder = Transform.newBuilder();
        builder.setCompress(CompressSpec.getDefaultInstance());
        Transform compress = (Transform) builder.build();
        TransformBuilder builder2 = Transform.newBuilder();
        builder2.setEncrypt(EncryptSpec.getDefaultInstance());
        Transform encrypt = (Transform) builder2.build();
        TransformBuilder builder3 = Transform.newBuilder();
        builder3.setIntegrity(IntegritySpec.getDefaultInstance());
        Transform integrity = (Transform) builder3.build();
    }

    public static String describeTransform(TransformSpec spec) {
        String str;
        // parts collects one string per transform in the spec's list order.
        ListBuilder parts = com.google.android.gms.internal.mlkit_vision_digital_ink.e_2.r();
        for (Transform transform : spec.getTransformsList()) {
            // Case 0 throws before any text is built; other cases are shifted down by one, so 1
            // gives compress, 2 encrypt, 3 integrity, 4 zip and 5 custom.
            int transformCase = transform.getTransformCase();
            int caseIndex = transformCase - 1;
            if (transformCase != 0) {
                transformCase = caseIndex;
            } else {
                throw null;
            }
            if (transformCase == 0) {
                str = "compress";
            } else if (transformCase == 1) {
                EncryptSpec encrypt = transform.getEncrypt();
                // Without a key the part is the bare word encrypt; with key "a b" it becomes
                // encrypt(aes_gcm_key=a+b), since URLEncoder turns spaces into plus signs.
                if (encrypt.hasAesGcmKey()) {
                    String key = urlEncode(encrypt.getAesGcmKey());
                    // Capacity 21 covers the 20-character prefix and the closing parenthesis, so
                    // the builder needs no growth.
                    StringBuilder sb = new StringBuilder(String.valueOf(key).length() + 21);
                    sb.append("encrypt(aes_gcm_key=");
                    sb.append(key);
                    sb.append(")");
                    str = sb.toString();
                } else {
                    str = "encrypt";
                }
            } else if (transformCase == 2) {
                IntegritySpec integrity = transform.getIntegrity();
                if (integrity.hasSha256()) {
                    String sha256 = urlEncode(integrity.getSha256());
                    // Capacity 18 is the 17-character prefix plus the closing parenthesis.
                    StringBuilder sb2 = new StringBuilder(String.valueOf(sha256).length() + 18);
                    sb2.append("integrity(sha256=");
                    sb2.append(sha256);
                    sb2.append(")");
                    str = sb2.toString();
                } else {
                    str = "integrity";
                }
            } else if (transformCase == 3) {
                ZipSpec zip = transform.getZip();
                // A zip transform must carry a target; ArgumentChecks.checkArgument receives false
                // when it is absent.
                ArgumentChecks.checkArgument(zip.hasTarget());
                String target = urlEncode(zip.getTarget());
                // Capacity 12 is the 11-character prefix plus the closing parenthesis.
                StringBuilder sb3 = new StringBuilder(String.valueOf(target).length() + 12);
                sb3.append("zip(target=");
                sb3.append(target);
                sb3.append(")");
                str = sb3.toString();
            } else if (transformCase == 4) {
                CustomSpec custom = transform.getCustom();
                String paramText = "";
                // Parentheses are added only when there is at least one parameter; with none the
                // part is the name alone, and name resize with parameters w=10 and flag gives
                // resize(w=10,flag).
                if (custom.getParamsCount() > 0) {
                    ListBuilder params = com.google.android.gms.internal.mlkit_vision_digital_ink.e_2.r();
                    for (CustomParam param : custom.getParamsList()) {
                        // Every parameter must have a key; a key without a value is emitted on its
                        // own, as flag is in the example above.
                        ArgumentChecks.checkArgument(param.hasKey());
                        if (param.hasValue()) {
                            // Only the value is URL-encoded; the key is copied as it is.
                            String paramKey = param.getKey();
                            String paramValue = urlEncode(param.getValue());
                            StringBuilder sb4 = new StringBuilder(String.valueOf(paramKey).length() + 1 + String.valueOf(paramValue).length());
                            sb4.append(paramKey);
                            sb4.append("=");
                            sb4.append(paramValue);
                            params.add(sb4.toString());
                        } else {
                            params.add(param.getKey());
                        }
                    }
                    String joined = TextJoiner.join(params.build(), ",");
                    StringBuilder sb5 = new StringBuilder(String.valueOf(joined).length() + 2);
                    sb5.append("(");
                    sb5.append(joined);
                    sb5.append(")");
                    paramText = sb5.toString();
                }
                String name = custom.getName();
                StringBuilder sb6 = new StringBuilder(String.valueOf(name).length() + String.valueOf(paramText).length());
                sb6.append(name);
                sb6.append(paramText);
                str = sb6.toString();
            } else {
                // Any case beyond the five known ones is rejected with an
                // IllegalArgumentException.
                throw new IllegalArgumentException("No transform specified");
            }
            parts.add(str);
        }
        return FragmentSpecs.buildTransform(parts.build());
    }

    /**
     * Encodes using the display name of EncodingConstants.CHARSET; an UnsupportedEncodingException
     * is rethrown unchecked as IllegalStateException, so callers handle no checked exception.
     */
    public static final String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, EncodingConstants.CHARSET.displayName());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
