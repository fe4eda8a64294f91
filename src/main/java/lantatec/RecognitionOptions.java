/*
 * Message holding flags, a model name, a model version, a language tag and a model type, with one
 * statically built default instance. E maps i - 1 to the same results as its sibling messages,
 * creating the parser lazily under double-checked locking.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.h2_2;

/**
 * 识别参数消息
 */
public final class RecognitionOptions extends GeneratedMessageLite<RecognitionOptions, RecognitionOptionsBuilder> implements MessageLite {
    /**
     * Shared by getDefaultInstance and the i = 6 branch of E.
     */
    private static final RecognitionOptions DEFAULT_INSTANCE = new RecognitionOptions();
    private static volatile MessageParser<RecognitionOptions> parser;
    private int bitField0;
    private int flags;
    private String modelName = "";
    private ModelVersion modelVersion;
    private String languageTag = "";
    private int modelType;

    public static RecognitionOptions getDefaultInstance() {
        return RecognitionOptions.DEFAULT_INSTANCE;
    }

    // 按操作码返回消息元信息、新实例、构建器、默认实例或解析器
    @Override
    public final Object E(int i, Object obj, Object obj2) {
        // Example: i = 5 gives i2 = 4 and a new builder, i = 7 gives i2 = 6 and the parser, and i
        // = 2 matches no branch and returns null.
        final int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return GeneratedMessageLite.C(RecognitionOptions.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", h2_2.j(), ""});
            } else if (i2 == 3) {
                return new RecognitionOptions();
            } else if (i2 == 4) {
                return new RecognitionOptionsBuilder(null);
            } else if (i2 == 5) {
                return RecognitionOptions.DEFAULT_INSTANCE;
            } else if (i2 != 6) {
                return null;
            } else {
                // Reading the volatile field once, then rechecking under the lock, lets concurrent
                // first calls agree on a single parser.
                MessageParser<RecognitionOptions> messageParser = RecognitionOptions.parser;
                if (messageParser == null) {
                    synchronized (RecognitionOptions.class) {
                        messageParser = RecognitionOptions.parser;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceBasedParser<>(RecognitionOptions.DEFAULT_INSTANCE);
                            RecognitionOptions.parser = messageParser;
                        }
                    }
                }
                return messageParser;
            }
        } else {
            return (byte) 1;
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, so the instance passed is non-null.
        GeneratedMessageLite.D(RecognitionOptions.class, RecognitionOptions.DEFAULT_INSTANCE);
    }
}
