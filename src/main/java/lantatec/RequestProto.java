/*
 * Protobuf-lite style message holding a RequestPayload and two ints, plus the int zzg. E serves
 * the default instance, new instances, builders, a lazily built parser and the message info,
 * selected by an index.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.t1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2;

public final class RequestProto extends GeneratedMessageLite<RequestProto, RequestProtoBuilder> implements MessageLite {
    private static final RequestProto DEFAULT_INSTANCE = new RequestProto();
    private static volatile Parser<RequestProto> PARSER;
    private int zzg;
    private RequestPayload zzh;
    private int zzi;
    private int zzj;

    static {
        D(RequestProto.class, DEFAULT_INSTANCE);
    }

    public static RequestProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object E(int i, Object arg0, Object arg1) {
        // The index is shifted down by one. For example, i = 4 gives i2 = 3 and returns a new
        // RequestProto, and i = 2 gives i2 = 1, which has no case of its own and returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new RequestProto();
            }
            if (i2 == 4) {
                return new RequestProtoBuilder();
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                return null;
            }
            // PARSER is volatile and re-read under the class lock, so concurrent first calls still
            // store a single parser.
            Parser<RequestProto> parser = PARSER;
            if (parser == null) {
                synchronized (RequestProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // The message info for i2 == 2 is built from this array, which includes the objects from
        // t1_2.j() and v0_2.j().
        Object[] objArr = {"", "", "", t1_2.j(), "", v0_2.j()};
        return C(DEFAULT_INSTANCE, "", objArr);
    }
}
