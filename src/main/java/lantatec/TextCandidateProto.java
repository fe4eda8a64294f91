package lantatec;

public final class TextCandidateProto extends ProtoMessage<TextCandidateProto, TextCandidateProtoBuilder> implements ProtoMessageOrBuilder {
    private static final TextCandidateProto DEFAULT_INSTANCE;
    private static volatile MessageParser<TextCandidateProto> parser;
    private String text = "";
    private float score;
    private int bitField0;

    static {
        TextCandidateProto defaultInstance = new TextCandidateProto();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(TextCandidateProto.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int dynamicMethod, Object obj, Object extra) {
        int i = dynamicMethod - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i == 3) {
            return new TextCandidateProto();
        }
        if (i == 4) {
            return new TextCandidateProtoBuilder(null);
        }
        if (i == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i != 6) {
            return null;
        }
        MessageParser<TextCandidateProto> instance = parser;
        if (instance == null) {
            synchronized (TextCandidateProto.class) {
                instance = parser;
                if (instance == null) {
                    instance = new DefaultInstanceParser<>(DEFAULT_INSTANCE);
                    parser = instance;
                }
            }
        }
        return instance;
    }

    public static TextCandidateProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
