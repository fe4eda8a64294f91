/*
 * A protobuf-lite message with a boolean flag, four int fields, a float threshold and a presence
 * bit field. It has no accessors of its own, so its fields are reached only through the protobuf
 * runtime via dynamicMethod, which also supplies new instances, builders, the default instance and
 * the parser.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.a1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.x0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.y0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.z0_2;

public final class RecognitionOptions2 extends GeneratedMessageLite<RecognitionOptions2, RecognitionOptionsBuilder> implements MessageLiteOrBuilder {
    private static final RecognitionOptions2 DEFAULT_INSTANCE;
    private static volatile Parser<RecognitionOptions2> PARSER;
    private int bitField0_;
    private boolean enabled_;

    private int count_;

    private int mode_;

    private int type_;

    private int level_;

    private float threshold_;

    static {
        // The static block registers the default instance, so the runtime knows it before any
        // message is built; the same object is returned for case 5 and is passed to the parser.
        RecognitionOptions2 recognitionOptions = new RecognitionOptions2();
        DEFAULT_INSTANCE = recognitionOptions;
        GeneratedMessageLite.registerDefaultInstance(RecognitionOptions2.class, recognitionOptions);
    }

    public RecognitionOptions2() {
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Callers pass a one-based code: i from 1 to 7 selects cases 0 to 6, and any other value
        // returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", z0_2.j(), "", x0_2.j(), "", a1_2.j(), "", y0_2.j(), "", ""};
                String str = "";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, str, objArr);
            case 3:
                // Case 3 returns a new empty message and case 4 a new builder; neither of them is
                // the shared default instance.
                return new RecognitionOptions2();
            case 4:
                return new RecognitionOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile, so this unlocked read sees either null or a fully built
                // parser; the second check under the class lock means concurrent first calls
                // create only one ParserWrapper.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RecognitionOptions2.class) {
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

    public static RecognitionOptions2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
