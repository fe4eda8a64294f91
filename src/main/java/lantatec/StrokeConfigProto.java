/*
 * Protobuf-lite style message holding a HeaderMessage, an InkConfigMessage and an OptionsProto,
 * plus the int zzg. E serves its default instance, new instances, builders, a lazily built parser
 * and the message info.
 */
package lantatec;

public final class StrokeConfigProto extends GeneratedMessageLite<StrokeConfigProto, StrokeConfigProtoBuilder> implements MessageLite {
    private static final StrokeConfigProto DEFAULT_INSTANCE = new StrokeConfigProto();
    private static volatile Parser<StrokeConfigProto> PARSER;
    private int zzg;
    private HeaderMessage zzh;
    private InkConfigMessage zzi;
    private OptionsProto zzj;

    static {
        D(StrokeConfigProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object E(int i, Object arg0, Object arg1) {
        // The index is shifted down by one. For example, i = 5 gives i2 = 4 and a new builder, and
        // i = 3 gives i2 = 2 and the message info.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new StrokeConfigProto();
            }
            if (i2 == 4) {
                return new StrokeConfigProtoBuilder();
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                return null;
            }
            // PARSER is volatile and re-read under the class lock, so the first concurrent callers
            // still share a single parser.
            Parser<StrokeConfigProto> parser = PARSER;
            if (parser == null) {
                synchronized (StrokeConfigProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // The message info for i2 == 2 pairs the default instance with this four-entry array.
        Object[] objArr = {"", "", "", ""};
        return C(DEFAULT_INSTANCE, "", objArr);
    }

    public static StrokeConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
