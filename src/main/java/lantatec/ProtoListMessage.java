/*
 * Protocol-buffer lite message with a repeated list of ScaleProto entries, a header, ints for page
 * index, page size and total, and presence bits. The runtime reaches it through dynamicMethod, and
 * the static block registers the shared default instance under this class.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.q1_2;

public final class ProtoListMessage extends GeneratedMessageLite<ProtoListMessage, ProtoListMessageBuilder> implements MessageLiteOrBuilder {
    private static volatile MessageParser<ProtoListMessage> PARSER;
    private static final ProtoListMessage DEFAULT_INSTANCE = new ProtoListMessage();

    private ProtoList<ScaleProto> scales_ = emptyProtobufList();
    private HeaderMessage header_;
    private int pageIndex_;
    private int pageSize_;
    private int bitField0_;
    private int total_;

    static {
        // DEFAULT_INSTANCE is declared above, and static initializers run in textual order, so it
        // already exists when it is registered here.
        GeneratedMessageLite.registerDefaultInstance(ProtoListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Codes are shifted down by one. Method 4 lands on case 3 and returns a fresh empty
        // message, while method 2 falls through to default and returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                ScaleProto.class,
                                "",
                                q1_2.j(),
                                "",
                                "",
                        });
            case 3:
                return new ProtoListMessage();
            case 4:
                return new ProtoListMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read under the lock makes sure only one ParserWrapper is created when
                // threads race on the first call.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    public static ProtoListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
