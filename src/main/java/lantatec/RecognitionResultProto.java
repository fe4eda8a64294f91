/*
 * Lite protobuf message combining a header, metadata, details and a bit field. The static block
 * creates one default instance and registers it under the class. dynamicMethod answers numeric
 * requests with that default instance, fresh messages or builders, message info, or a single
 * lazily built parser.
 */
package lantatec;

public final class RecognitionResultProto extends ProtoMessage<RecognitionResultProto, RecognitionResultProtoBuilder> implements ProtoMessageOrBuilder {
    private static final RecognitionResultProto DEFAULT_INSTANCE;
    private static volatile MessageParser<RecognitionResultProto> parser;
    private HeaderMessage header;
    private ResultMetadata metadata;
    private ResultDetails details;
    private int bitField0;

    static {
        RecognitionResultProto defaultInstance = new RecognitionResultProto();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(RecognitionResultProto.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int dynamicMethod, Object obj, Object extra) {
        // For example, code 4 gives i 3 and a new empty message, and code 7 gives i 6 and the
        // shared parser.
        int i = dynamicMethod - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (i == 3) {
            return new RecognitionResultProto();
        }
        if (i == 4) {
            return new RecognitionResultProtoBuilder(null);
        }
        if (i == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i != 6) {
            return null;
        }
        MessageParser<RecognitionResultProto> instance = parser;
        // Double-checked locking on the volatile field builds the parser once, and later calls
        // skip the lock.
        if (instance == null) {
            synchronized (RecognitionResultProto.class) {
                instance = parser;
                if (instance == null) {
                    instance = new DefaultInstanceParser<>(DEFAULT_INSTANCE);
                    parser = instance;
                }
            }
        }
        return instance;
    }

    public static RecognitionResultProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
