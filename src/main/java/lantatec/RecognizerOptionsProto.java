/*
 * Protobuf-lite message of recognizer options: auto-segmentation and endpointing flags, a language
 * hint, a mode and a script hint. dynamicMethod serves the lite runtime by index, returning the
 * default instance, new instances, builders, message info or a shared parser.
 */
package lantatec;

public final class RecognizerOptionsProto extends GeneratedMessageLite<RecognizerOptionsProto, RecognizerOptionsProtoBuilder> implements MessageLite {
    private static final RecognizerOptionsProto DEFAULT_INSTANCE = new RecognizerOptionsProto();
    private static volatile Parser<RecognizerOptionsProto> PARSER;
    private int bitField0_;
    private boolean enableAutoSegmentation_;
    private boolean enableEndpointing_;
    private StringValueProto languageHint_;
    private int mode_;
    private ScriptHintProto scriptHint_;

    public RecognizerOptionsProto() {
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The switch runs on the index minus one: 1 returns byte 1, 4 a fresh message, 6 the
        // default instance and 7 the parser; other indexes return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Message info is built anew on every call with index 3; nothing here caches it.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2.j(), "", "", "", ""});
            case 3:
                return new RecognizerOptionsProto();
            case 4:
                return new RecognizerOptionsProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The field is read once without locking and again under the class lock, so only
                // the first thread to find it empty creates the parser.
                Parser<RecognizerOptionsProto> parser = PARSER;
                if (parser == null) {
                    synchronized (RecognizerOptionsProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RecognizerOptionsProto.class, DEFAULT_INSTANCE);
    }

    public static RecognizerOptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
