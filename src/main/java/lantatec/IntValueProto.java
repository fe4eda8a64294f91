/*
 * Protobuf-lite message with one int field and a presence bit. It registers its default instance
 * when the class loads and answers the protobuf dynamicMethod calls for default instance, builder,
 * parser and message info.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class IntValueProto extends GeneratedMessageLite<IntValueProto, IntValueProtoBuilder> implements MessageLite {
    private static final IntValueProto DEFAULT_INSTANCE;
    private static volatile Parser<IntValueProto> PARSER;
    private int zzg;
    private int zzh;

    static {
        IntValueProto intValueProto = new IntValueProto();
        DEFAULT_INSTANCE = intValueProto;
        registerDefaultInstance(IntValueProto.class, intValueProto);
    }

    public static IntValueProtoBuilder newBuilder() {
        // Builders are created from the shared default instance and cast to this message's builder
        // type.
        return (IntValueProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setValue(IntValueProto message, int value) {
        // Bit 1 of zzg records that zzh was set, so a stored 0 can be told apart from an unset
        // field. Setting twice keeps the bit and overwrites the value.
        message.zzg |= 1;
        message.zzh = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // ordinal + 1 - 1 is just the ordinal. In the protobuf MethodToInvoke order, 0 is the
        // memoized initialized check, 2 is the message info, 3 a new instance, 4 a new builder, 5
        // the default instance and 6 the parser. Ordinal 1, setting the memoized flag, falls
        // through to null.
        int i = methodToInvoke.ordinal() + 1;
        int i2 = i - 1;
        if (i2 == 0) {
            // The message always reports itself as initialized, because it is answered with the
            // byte 1 on every call.
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new IntValueProto();
            }
            if (i2 == 4) {
                return new IntValueProtoBuilder();
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                return null;
            }
            // Double-checked lazy creation. PARSER is volatile, read once, and re-read under the
            // class lock, so only one parser is kept.
            Parser<IntValueProto> parser = PARSER;
            if (parser == null) {
                synchronized (IntValueProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // The message info pairs the default instance with this object array and the string passed
        // to newMessageInfo.
        Object[] objArr = {"", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public static IntValueProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
