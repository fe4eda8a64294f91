/*
 * Defines a session message on GeneratedMessageLite that nests a header, an extra message and an
 * ink configuration message. The class keeps one default instance made at load time and returned
 * by getDefaultInstance, and E serves generated requests by index, creating its parser once on
 * demand.
 */
package lantatec;

public final class InkSession extends GeneratedMessageLite<InkSession, InkSessionBuilder> implements MessageView {
    private static final InkSession DEFAULT_INSTANCE = new InkSession();
    private static volatile Parser<InkSession> PARSER;
    private int bitField0_;
    private ExtraMessage extra_;
    private HeaderMessage header_;
    private InkConfigMessage inkConfig_;

    static {
        GeneratedMessageLite.D(InkSession.class, DEFAULT_INSTANCE);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object E(int i, Object obj, Object obj2) {
        Object current;
        // Index minus one picks the case, so index 4 yields a new empty InkSession, index 5 a new
        // InkSessionBuilder, and indexes outside 1 to 7 null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.C(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new InkSession();
            case 4:
                return new InkSessionBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation of the shared parser; the recheck under the class lock
                // means concurrent first calls all receive the same ParserWrapper.
                Parser<InkSession> parser = PARSER;
                if (parser == null) {
                    synchronized (InkSession.class) {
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

    public static InkSession getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
