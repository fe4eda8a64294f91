/*
 * Protobuf-lite message for download settings. Its class-level state is one registered default
 * instance and a lazily made parser. The runtime reaches both, plus new instances, builders and
 * the field layout, through dynamicMethod.
 */
package lantatec;

public final class DownloadConfigMessage extends GeneratedMessageLite<DownloadConfigMessage, DownloadConfigMessageBuilder> implements MessageLite {
    private static final DownloadConfigMessage DEFAULT_INSTANCE = new DownloadConfigMessage();
    private static volatile MessageParser<DownloadConfigMessage> PARSER;
    private boolean allowMetered_;
    private int bitField0;
    private FileSpecMessage fileSpec_;
    private NetworkPolicyMessage networkPolicy_;
    private int retryCount_;

    static {
        // Registering at class load lets the runtime find the default instance by class alone.
        GeneratedMessageLite.registerDefaultInstance(DownloadConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Codes arrive one-based. After one is subtracted, 0 returns byte 1, 2 builds the message
        // info, 3 a new empty message, 4 a builder, 5 the default and 6 the parser; any other
        // code, 1 included, yields null.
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
                        // Double-checked locking: the unlocked volatile read skips the lock once a
                        // parser exists, and the second read inside the lock stops two racing
                        // threads from each publishing their own parser.
                        MessageParser messageParser = PARSER;
                        if (messageParser == null) {
                            synchronized (DownloadConfigMessage.class) {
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
                return new DownloadConfigMessageBuilder(null);
            }
            return new DownloadConfigMessage();
        }
        Object[] objArr = new Object[]{"", "", com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2.j(), "", "", ""};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public static DownloadConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
