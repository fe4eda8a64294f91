/*
 * Protocol-buffer lite message with four string fields, two int fields, two boolean fields, one
 * long field and a presence bit field. The runtime reaches it through dynamicMethod, and the
 * static block registers its default instance under this class.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.f1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.g1_2;

public final class ProtoMessageA2 extends GeneratedMessageLite<ProtoMessageA2, ProtoMessageBuilder> implements MessageLiteOrBuilder {
    private static volatile MessageParser<ProtoMessageA2> PARSER;
    private static final ProtoMessageA2 DEFAULT_INSTANCE = new ProtoMessageA2();

    private int bitField0_;
    private String title_ = "";
    private String subtitle_ = "";
    private String summary_ = "";
    private String note_ = "";
    private int version_;
    private boolean enabled_;
    private int timestampMillis_;
    private boolean visible_;
    private long durationMillis_;

    static {
        // DEFAULT_INSTANCE's initializer comes earlier in the class, so it has already run when
        // this registration executes.
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageA2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // method - 1 picks the case. Method 1 returns 1 as the initialization marker, 3 the
        // message info, 4 a new ProtoMessageA2, 5 a ProtoMessageBuilder, 6 the default instance
        // and 7 the parser. Method 2 and anything above 7 return null.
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
                                "",
                                g1_2.j(),
                                "",
                                "",
                                "",
                                f1_2.j(),
                                "",
                                "",
                                "",
                        });
            case 3:
                return new ProtoMessageA2();
            case 4:
                return new ProtoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once without the lock and checked again inside it, so
                // concurrent first calls still share one ParserWrapper.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageA2.class) {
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

    public static ProtoMessageA2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
