/*
 * Lite protobuf message holding a list of int values, plus a static converter from Integer to
 * i2_2. Its single default instance is made and registered when the class loads. dynamicMethod
 * dispatches on a numeric code and returns a constant marker, message info, a fresh instance or
 * builder, the default instance, or a shared parser created on first request.
 */
package lantatec;

public final class EnumValueListProto extends ProtoMessage<EnumValueListProto, EnumValueListProtoBuilder> implements ProtoMessageOrBuilder {
    private static final EnumValueListProto DEFAULT_INSTANCE;
    private static volatile MessageParser<EnumValueListProto> parser;
    private static final ValueConverter<Integer, com.google.android.gms.internal.mlkit_vision_digital_ink.i2_2> VALUE_CONVERTER = new EnumValueListConverter();
    private IntValues values = ProtoMessage.emptyIntList();

    static {
        EnumValueListProto defaultInstance = new EnumValueListProto();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(EnumValueListProto.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int dynamicMethod, Object obj, Object extra) {
        // Codes are 1-based, so code 1 maps to i 0 and returns byte 1; code 2, codes above 7 and
        // codes of 0 or less fall through to null.
        int i = dynamicMethod - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", com.google.android.gms.internal.mlkit_vision_digital_ink.i2_2.j()});
        }
        if (i == 3) {
            return new EnumValueListProto();
        }
        if (i == 4) {
            return new EnumValueListProtoBuilder(null);
        }
        if (i == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i != 6) {
            return null;
        }
        MessageParser<EnumValueListProto> instance = parser;
        if (instance != null) {
            return instance;
        }
        // The second check under the class lock ensures racing threads publish only one parser,
        // and the volatile field makes that parser visible to other threads.
        synchronized (EnumValueListProto.class) {
            instance = parser;
            if (instance != null) {
                return instance;
            }
            DefaultInstanceParser<EnumValueListProto> created = new DefaultInstanceParser<>(DEFAULT_INSTANCE);
            parser = created;
            return created;
        }
    }

    public static EnumValueListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
