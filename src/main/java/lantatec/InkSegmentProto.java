/*
 * Lite protobuf message with a type code, start and end ints, a float scale and a bit field. The
 * default instance is created and registered once at class load. dynamicMethod serves numeric
 * codes and returns message info built with i1_2.j(), new instances and builders, the default
 * instance, or a parser created on first demand.
 */
package lantatec;

public final class InkSegmentProto extends ProtoMessage<InkSegmentProto, InkSegmentProtoBuilder> implements ProtoMessageOrBuilder {
    private static final InkSegmentProto DEFAULT_INSTANCE;
    private static volatile MessageParser<InkSegmentProto> parser;
    private int bitField0;
    private int typeCode;
    private int start;
    private int end;
    private float scale;

    static {
        InkSegmentProto defaultInstance = new InkSegmentProto();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(InkSegmentProto.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int dynamicMethod, Object obj, Object extra) {
        // Shifting by one makes code 1 return the constant byte 1; code 2, codes of 8 and above,
        // and codes of 0 or less return null.
        int i = dynamicMethod - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", com.google.android.gms.internal.mlkit_vision_digital_ink.i1_2.j(), "", "", ""});
        }
        if (i == 3) {
            return new InkSegmentProto();
        }
        if (i == 4) {
            return new InkSegmentProtoBuilder(null);
        }
        if (i == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i != 6) {
            return null;
        }
        MessageParser<InkSegmentProto> instance = parser;
        // The unlocked read is the fast path; the recheck under the lock keeps racing threads from
        // building two parsers.
        if (instance == null) {
            synchronized (InkSegmentProto.class) {
                instance = parser;
                if (instance == null) {
                    instance = new DefaultInstanceParser<>(DEFAULT_INSTANCE);
                    parser = instance;
                }
            }
        }
        return instance;
    }

    public static InkSegmentProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
