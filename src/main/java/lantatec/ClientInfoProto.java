/*
 * Protobuf-lite message with time, session, app name, device and tag fields. The lite runtime
 * drives it through dynamicMethod, which hands out the default instance, new instances, builders,
 * message info and a parser that is created once and then shared.
 */
package lantatec;

@Deprecated
public final class ClientInfoProto extends GeneratedMessageLite<ClientInfoProto, ClientInfoProtoBuilder> implements MessageLite {
    private static final ClientInfoProto DEFAULT_INSTANCE = new ClientInfoProto();
    private static volatile Parser<ClientInfoProto> PARSER;
    private int bitField0_;
    private long endTimeMicros_;
    private int sessionId_;
    private long startTimeMicros_;
    private String appName_ = "";
    private Point2 deviceInfo_;
    private ProtoList<String> tags_ = emptyProtobufList();

    public ClientInfoProto() {
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The index is shifted down by one, so 1 reaches case 0 and returns 1 as a byte, and 7
        // reaches the parser case; any index outside 1 to 7 returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ClientInfoProto();
            case 4:
                return new ClientInfoProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read, then read again under the class lock, so threads
                // racing here end up sharing one parser.
                Parser<ClientInfoProto> parser = PARSER;
                if (parser == null) {
                    synchronized (ClientInfoProto.class) {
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
        // Registration runs when the class loads, so the runtime can find the default instance by
        // class.
        GeneratedMessageLite.registerDefaultInstance(ClientInfoProto.class, DEFAULT_INSTANCE);
    }

    public static ClientInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
