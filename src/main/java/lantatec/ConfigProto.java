/*
 * Protobuf-lite style message with two int fields. Its singleton default instance is passed to D
 * when the class loads, and E serves the default instance, new instances, builders, the parser and
 * the message info, selected by an index.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2;

public final class ConfigProto extends GeneratedMessageLite<ConfigProto, ConfigProtoBuilder> implements MessageLite {
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    private static volatile Parser<ConfigProto> PARSER;
    private int zzg;
    private int zzh;

    static {
        D(ConfigProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object E(int i, Object arg0, Object arg1) {
        // The index is shifted down by one. For example, i = 7 gives i2 = 6, which returns the
        // parser, and i = 4 gives i2 = 3, which returns a new ConfigProto. Indexes 1, 3, 4, 5 and
        // 6 have cases of their own, and every other index returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ConfigProto();
            }
            if (i2 == 4) {
                return new ConfigProtoBuilder();
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                return null;
            }
            // PARSER is volatile and is read once into a local. It is built under the class lock
            // only if it is still null after a second read, so concurrent callers share one
            // parser.
            Parser<ConfigProto> parser = PARSER;
            if (parser == null) {
                synchronized (ConfigProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // The message info for i2 == 2 pairs the default instance with this object array, which
        // includes the object from v0_2.j().
        Object[] objArr = {"", "", v0_2.j()};
        return C(DEFAULT_INSTANCE, "", objArr);
    }

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
