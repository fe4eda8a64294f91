/*
 * A protobuf-lite message with one TextCandidateProto field and a presence bit field. Its default
 * instance is registered when the class loads, and its parser is created lazily on first request.
 * The protobuf runtime reaches construction, the builder, the default instance and the parser
 * through dynamicMethod.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class InkConfigWrapper extends GeneratedMessageLite<InkConfigWrapper, InkConfigBuilder> implements MessageLiteOrBuilder {
    private static final InkConfigWrapper DEFAULT_INSTANCE;
    private static volatile Parser<InkConfigWrapper> PARSER;
    private int bitField0_;
    private TextCandidateProto config_;

    static {
        // Registering here, at class load, lets the runtime find the default instance by class
        // before any message is built.
        InkConfigWrapper inkConfigWrapper = new InkConfigWrapper();
        DEFAULT_INSTANCE = inkConfigWrapper;
        GeneratedMessageLite.registerDefaultInstance(InkConfigWrapper.class, inkConfigWrapper);
    }

    public InkConfigWrapper() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // One is added to the ordinal and then taken off again in the switch, so cases 0 to 6
        // match ordinals 0 to 6; any other ordinal returns null.
        int i = methodToInvoke.ordinal() + 1;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new InkConfigWrapper();
            case 4:
                return new InkConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile, so this unlocked read sees either null or a fully built
                // parser; the second check under the class lock stops two threads from each
                // creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (InkConfigWrapper.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    public static InkConfigWrapper getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
