/*
 * Protobuf-lite message with a bit field and one int settings field. Its default instance is
 * registered once at class load. dynamicMethod hands out that default, a lazily built parser, new
 * instances, builders and the field layout.
 */
package lantatec;

public final class ProtoSettingsMessage extends GeneratedMessageLite<ProtoSettingsMessage, ProtoSettingsMessageBuilder> implements MessageLite {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser<ProtoSettingsMessage> PARSER;
    private int bitField0;
    private int settings_;

    static {
        // A single instance serves both as the getDefaultInstance result and as the template
        // registered with the runtime.
        ProtoSettingsMessage protoSettingsMessage = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = protoSettingsMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoSettingsMessage.class, protoSettingsMessage);
    }

    public static ProtoSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The branch is picked by the code minus one: 0 answers byte 1, 2 the message info, 3 a
        // new message, 4 a builder, 5 the default and 6 the parser, and other values give null.
        // For example, code 6 becomes 5 and returns DEFAULT_INSTANCE.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    if (i2 == 6) {
                        MessageParser messageParser = PARSER;
                        if (messageParser == null) {
                            // Without the recheck under the lock, two threads that both saw null
                            // could each publish a separate parser.
                            synchronized (ProtoSettingsMessage.class) {
                                messageParser = PARSER;
                                if (messageParser == null) {
                                    messageParser = new ParserWrapper(DEFAULT_INSTANCE);
                                    PARSER = messageParser;
                                }
                            }
                        }
                        return messageParser;
                    }
                    return null;
                }
                // New builders are created directly here rather than through createBuilder.
                return new ProtoSettingsMessageBuilder(null);
            }
            return new ProtoSettingsMessage();
        }
        Object[] objArr = new Object[]{"", "", com.google.android.gms.internal.mlkit_vision_digital_ink.d1_2.j()};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }
}
