/*
 * Protobuf-lite message holding ink, pre-context and post-context submessages. dynamicMethod
 * answers the lite runtime's requests for the default instance, new instances, builders, message
 * info and a parser that is made once and then shared.
 */
package lantatec;

public final class RecognitionContextProto extends GeneratedMessageLite<RecognitionContextProto, RecognitionContextProtoBuilder> implements MessageLite {
    private static final RecognitionContextProto DEFAULT_INSTANCE = new RecognitionContextProto();
    private static volatile Parser<RecognitionContextProto> PARSER;
    private int bitField0_;
    private StringValueProto ink_;
    private InkConfigMessage postContext_;
    private HeaderMessage preContext_;

    public RecognitionContextProto() {
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Each case is reached by the index minus one: 1 returns byte 1, 3 builds message info, 5
        // a builder and 7 the parser; any other index returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new RecognitionContextProto();
            case 4:
                return new RecognitionContextProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created under the class lock only if a second read still finds
                // none, and the volatile field publishes it to other threads.
                Parser<RecognitionContextProto> parser = PARSER;
                if (parser == null) {
                    synchronized (RecognitionContextProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    static {
        // Registering at class load lets the runtime look up this default instance by class.
        GeneratedMessageLite.registerDefaultInstance(RecognitionContextProto.class, DEFAULT_INSTANCE);
    }

    public static RecognitionContextProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
