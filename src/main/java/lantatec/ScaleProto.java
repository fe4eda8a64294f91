/*
 * Protobuf-lite message with one float field and the int zzg. It registers its default instance
 * when the class loads and answers the protobuf dynamicMethod calls.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class ScaleProto extends GeneratedMessageLite<ScaleProto, ScaleProtoBuilder> implements MessageLite {
    private static final ScaleProto DEFAULT_INSTANCE = new ScaleProto();
    private static volatile Parser<ScaleProto> PARSER;
    private int zzg;
    private float zzh;

    static {
        registerDefaultInstance(ScaleProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // The ordinal is shifted up and down by one, so i2 equals the ordinal. For example,
        // NEW_BUILDER, ordinal 4, returns a new ScaleProtoBuilder, and ordinal 1 returns null.
        int i = methodToInvoke.ordinal() + 1;
        int i2 = i - 1;
        if (i2 == 0) {
            // The memoized initialized check is always answered with the byte 1.
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ScaleProto();
            }
            if (i2 == 4) {
                return new ScaleProtoBuilder();
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                return null;
            }
            // Lazy, double-checked parser creation. PARSER is volatile and re-read under the class
            // lock before a parser is created.
            Parser<ScaleProto> parser = PARSER;
            if (parser == null) {
                synchronized (ScaleProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // The message info pairs the default instance with this two-entry array and the string
        // passed to newMessageInfo.
        Object[] objArr = {"", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public static ScaleProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
