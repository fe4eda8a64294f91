/*
 * Protobuf-lite style message holding an int, a long, another int and three ProtoIntLists, with
 * three converter objects for v1_2. E serves its default instance, new instances, builders, a
 * lazily built parser and the message info.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.v1_2;

public final class SettingsProto extends GeneratedMessageLite<SettingsProto, SettingsProtoBuilder> implements MessageLite {
    private static final Converter<Integer, v1_2> VERSION_CONVERTER = new IntegerVersionConverter();
    private static final Converter<Integer, v1_2> FLAG_CONVERTER = new FlagConverter();
    private static final Converter<Integer, v1_2> RANGE_CONVERTER = new RangeConverter();
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private static volatile Parser<SettingsProto> PARSER = null;
    private int zzj;
    private long zzk;
    private int zzo;
    /**
     * The three lists start from y(), so a new message never holds null lists.
     */
    private ProtoIntList zzl = y();
    private ProtoIntList zzm = y();
    private ProtoIntList zzn = y();

    static {
        D(SettingsProto.class, DEFAULT_INSTANCE);
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object E(int i, Object arg0, Object arg1) {
        // The index is shifted down by one. For example, i = 6 gives i2 = 5 and returns
        // DEFAULT_INSTANCE, and i = 8 gives i2 = 7 and returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new SettingsProto();
            }
            if (i2 == 4) {
                return new SettingsProtoBuilder();
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                return null;
            }
            // Double-checked lazy creation. The volatile PARSER is re-read under the class lock so
            // that all callers get one parser.
            Parser<SettingsProto> parser = PARSER;
            if (parser == null) {
                synchronized (SettingsProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // The message info for i2 == 2 uses this array, in which the object from v1_2.j() appears
        // three times between string entries.
        Object[] objArr = {"", "", "", v1_2.j(), "", v1_2.j(), "", v1_2.j(), ""};
        return C(DEFAULT_INSTANCE, "", objArr);
    }
}
