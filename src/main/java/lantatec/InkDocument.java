/*
 * Defines a document message on GeneratedMessageLite that nests header, body, extra and
 * recognition-options messages alongside page count and page index ints. The class keeps one
 * default instance, created at load time and returned by getDefaultInstance, and E answers
 * generated requests by index, including one-time lazy creation of its parser.
 */
package lantatec;

public final class InkDocument extends GeneratedMessageLite<InkDocument, InkDocumentBuilder> implements MessageView {
    private static final InkDocument DEFAULT_INSTANCE = new InkDocument();
    private static volatile Parser<InkDocument> PARSER = null;
    private int bitField0_;
    private BodyMessage body_;
    private ExtraMessage extra_;
    private HeaderMessage header_;
    private int pageIndex_;
    private int pages_;
    private RecognitionOptions recognitionOptions_;

    static {
        GeneratedMessageLite.D(InkDocument.class, DEFAULT_INSTANCE);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object E(int i, Object obj, Object obj2) {
        Object current;
        // Index minus one picks the case, so index 4 yields a new empty InkDocument, index 5 a new
        // builder, and anything outside 1 to 7 null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.C(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new InkDocument();
            case 4:
                return new InkDocumentBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Only the first caller to find PARSER null under the class lock creates the
                // ParserWrapper; every later call returns that same parser without locking.
                Parser<InkDocument> parser = PARSER;
                if (parser == null) {
                    synchronized (InkDocument.class) {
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

    public static InkDocument getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
