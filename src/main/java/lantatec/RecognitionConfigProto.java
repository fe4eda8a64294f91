/*
 * Protobuf-lite style message holding ints, two booleans, an OptionsProto, a SubConfigProto and
 * two ProtoIntLists, with a converter object for each of the j1_2 and k1_2 types. E serves its
 * default instance, new instances, builders, a lazily built parser and the message info.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.j1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.k1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2;

public final class RecognitionConfigProto extends GeneratedMessageLite<RecognitionConfigProto, RecognitionConfigProtoBuilder> implements MessageLite {
    private static final Converter<Integer, j1_2> MODEL_TYPE_CONVERTER = new ModelTypeConverter();
    private static final Converter<Integer, k1_2> KIND_CONVERTER = new KindConverter();
    private static final RecognitionConfigProto DEFAULT_INSTANCE = new RecognitionConfigProto();
    private static volatile Parser<RecognitionConfigProto> PARSER = null;
    private int zzi;
    private int zzj;
    private boolean zzk;
    private boolean zzl;
    private OptionsProto zzm;
    private SubConfigProto zzn;
    /**
     * Both int lists start from y() rather than null, so a new message holds lists, not null
     * references.
     */
    private ProtoIntList zzo = y();
    private ProtoIntList zzp = y();

    static {
        D(RecognitionConfigProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object E(int i, Object arg0, Object arg1) {
        // The index is shifted down by one. For example, i = 7 gives i2 = 6, the parser, and i = 1
        // gives i2 = 0, the byte 1. Unlisted indexes return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new RecognitionConfigProto();
            }
            if (i2 == 4) {
                return new RecognitionConfigProtoBuilder();
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                return null;
            }
            // Double-checked lazy parser creation. The volatile PARSER is re-read under the class
            // lock so that only one parser is stored.
            Parser<RecognitionConfigProto> parser = PARSER;
            if (parser == null) {
                synchronized (RecognitionConfigProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // The message info for i2 == 2 uses this array, which carries the objects returned by
        // v0_2.j(), j1_2.j() and k1_2.j() between its string entries.
        Object[] objArr = {"", "", v0_2.j(), "", "", "", "", "", j1_2.j(), "", k1_2.j()};
        return C(DEFAULT_INSTANCE, "", objArr);
    }

    public static RecognitionConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
