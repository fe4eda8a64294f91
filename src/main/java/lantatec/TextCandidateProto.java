/*
 * Lite protobuf message holding a text string, a float score and a bit field, built directly on
 * GeneratedMessageLite. The static block creates and registers one default instance. dynamicMethod
 * maps each MethodToInvoke to its result: the memoized initialization state, message info, a new
 * instance or builder, the default instance, or a parser created once.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TextCandidateProto extends GeneratedMessageLite<TextCandidateProto, TextCandidateProtoBuilder> implements MessageLiteOrBuilder {
    private static final TextCandidateProto DEFAULT_INSTANCE;
    private static volatile Parser<TextCandidateProto> parser;
    /**
     * Text starts as an empty string rather than null.
     */
    private String text = "";
    private float score;
    private int bitField0;

    static {
        TextCandidateProto defaultInstance = new TextCandidateProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TextCandidateProto.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object extra) {
        // Adding one and then subtracting one leaves i equal to the ordinal; for example,
        // GET_PARSER (ordinal 6) reaches the parser branch.
        int dynamicMethod = methodToInvoke.ordinal() + 1;
        int i = dynamicMethod - 1;
        if (i == 0) {
            // GET_MEMOIZED_IS_INITIALIZED always reports 1, meaning initialized.
            return (byte) 1;
        }
        if (i == 2) {
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i == 3) {
            return new TextCandidateProto();
        }
        if (i == 4) {
            return new TextCandidateProtoBuilder(null);
        }
        if (i == 5) {
            return DEFAULT_INSTANCE;
        }
        // SET_MEMOIZED_IS_INITIALIZED (ordinal 1) and any later unmatched ordinal return null.
        if (i != 6) {
            return null;
        }
        Parser<TextCandidateProto> instance = parser;
        if (instance == null) {
            synchronized (TextCandidateProto.class) {
                instance = parser;
                if (instance == null) {
                    instance = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    parser = instance;
                }
            }
        }
        return instance;
    }

    public static TextCandidateProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
