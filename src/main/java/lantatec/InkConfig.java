/*
 * Defines a small message type on GeneratedMessageLite holding one int value and its presence
 * bits. Its single default instance is made at class load and returned by getDefaultInstance, and
 * E serves the generated requests by index, creating one shared parser on demand.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2;

public final class InkConfig extends GeneratedMessageLite<InkConfig, InkConfigBuilder> implements MessageView {
    private static final InkConfig DEFAULT_INSTANCE = new InkConfig();
    private static volatile Parser<InkConfig> PARSER = null;
    private int bitField0_;
    private int value_;

    static {
        GeneratedMessageLite.D(InkConfig.class, DEFAULT_INSTANCE);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object E(int i, Object obj, Object obj2) {
        Object current;
        // Index minus one picks the case: index 1 returns the byte 1, index 6 the default
        // instance, index 7 the parser, and other indexes outside 1 to 7 null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.C(DEFAULT_INSTANCE, "", new Object[]{"", "", v0_2.j()});
            case 3:
                return new InkConfig();
            case 4:
                return new InkConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built at most once: the null check is repeated under the class
                // lock, and the volatile field makes the stored ParserWrapper visible to later
                // unlocked reads.
                Parser<InkConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (InkConfig.class) {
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

    public static InkConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
