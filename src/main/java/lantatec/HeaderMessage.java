/*
 * Defines a message type on GeneratedMessageLite carrying header flags, a count, an excode, a long
 * timestamp and a list of EntryMessage entries. One default instance is made at class load and
 * returned by getDefaultInstance, while E serves the generated requests by index and builds the
 * parser once on first request.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2;

public final class HeaderMessage extends GeneratedMessageLite<HeaderMessage, HeaderMessageBuilder> implements MessageView {
    private static final HeaderMessage DEFAULT_INSTANCE = new HeaderMessage();
    /**
     * Volatile so a parser stored inside the lock in E is seen by threads that read it without the
     * lock.
     */
    private static volatile Parser<HeaderMessage> PARSER = null;
    private int bitField0_;
    private boolean closed_;
    private int count_;
    private boolean enabled_;
    private ProtoList<EntryMessage> entries_ = GeneratedMessageLite.z();
    private int excode_;
    private boolean locked_;
    private boolean ready_;
    private boolean reversed_;
    private long timestampMicros_;
    private boolean visible_;

    static {
        GeneratedMessageLite.D(HeaderMessage.class, DEFAULT_INSTANCE);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object E(int i, Object obj, Object obj2) {
        Object current;
        // The index is shifted down by one, so index 1 selects case 0 and index 7 the parser; any
        // index outside 1 to 7 returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.C(DEFAULT_INSTANCE, "", new Object[]{"", "", "", v0_2.j(), "", "", "", "", "", "", EntryMessage.class, "", ""});
            case 3:
                return new HeaderMessage();
            case 4:
                return new HeaderMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the unlocked read skips locking once a parser exists,
                // and the second read under the class lock keeps two threads from each installing
                // a ParserWrapper.
                Parser<HeaderMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (HeaderMessage.class) {
                        current = PARSER;
                        if (current == null) {
                            Parser parserWrapper = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parserWrapper;
                            current = parserWrapper;
                        }
                    }
                    parser = (Parser) current;
                }
                return parser;
            default:
                return null;
        }
    }

    public static HeaderMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
