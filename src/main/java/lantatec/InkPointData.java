/*
 * Defines a point message on GeneratedMessageLite with down and hover flags, a tool type, a float
 * weight, an int x and a nested MetadataMessage. A single default instance is created at class
 * load and returned by getDefaultInstance, and E serves the generated requests by index, building
 * the shared parser lazily on first use.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.m1_2;

public final class InkPointData extends GeneratedMessageLite<InkPointData, InkPointDataBuilder> implements MessageView {
    private static final InkPointData DEFAULT_INSTANCE = new InkPointData();
    private static volatile Parser<InkPointData> PARSER = null;
    private int bitField0_;
    private boolean isDown_;
    private boolean isHover_;
    private MetadataMessage metadata_;
    private int toolType_;
    private float weight_;
    private int x_;

    static {
        GeneratedMessageLite.D(InkPointData.class, DEFAULT_INSTANCE);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object E(int i, Object obj, Object obj2) {
        Object current;
        // Index minus one picks the case: index 1 gives the byte 1, index 4 a new InkPointData,
        // index 6 the default instance, index 7 the parser, and any other index null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.C(DEFAULT_INSTANCE, "", new Object[]{"", "", m1_2.j(), "", "", "", "", ""});
            case 3:
                return new InkPointData();
            case 4:
                return new InkPointDataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the unlocked read of the volatile PARSER avoids the
                // lock once set, and the recheck inside the lock stops a second ParserWrapper from
                // replacing the first.
                Parser<InkPointData> parser = PARSER;
                if (parser == null) {
                    synchronized (InkPointData.class) {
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

    public static InkPointData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
