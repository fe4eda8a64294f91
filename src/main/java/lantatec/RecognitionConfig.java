/*
 * Message holding context options, start and end times, a list of Segment entries and a sample
 * rate, with one statically built default instance. E switches on i - 1, and its parser branch
 * creates a DefaultInstanceBasedParser lazily under double-checked locking on the class.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2;

/**
 * 识别配置消息
 */
public final class RecognitionConfig extends GeneratedMessageLite<RecognitionConfig, RecognitionConfigBuilder> implements MessageLite {
    /**
     * Built during class initialization and returned both by getDefaultInstance and by E when i is
     * 6.
     */
    private static final RecognitionConfig DEFAULT_INSTANCE = new RecognitionConfig();
    private static volatile MessageParser<RecognitionConfig> parser;
    private RecognitionContext contextOptions;
    private int bitField0;
    private long startTimeMs;
    private long endTimeMs;
    private ProtoList<Segment> segments = GeneratedMessageLite.z();
    private int sampleRate;

    public static RecognitionConfig getDefaultInstance() {
        return RecognitionConfig.DEFAULT_INSTANCE;
    }

    // 按操作码返回消息元信息、新实例、构建器、默认实例或解析器
    @Override
    public final Object E(int i, Object obj, Object obj2) {
        // After the shift: i = 1 gives byte 1, i = 3 calls GeneratedMessageLite.C, i = 4 a new
        // instance, i = 5 a builder, i = 6 the default instance, i = 7 the parser; any other i,
        // such as 2, returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return GeneratedMessageLite.C(RecognitionConfig.DEFAULT_INSTANCE,
                        "", new Object[]{"", "", "", v0_2.j(), "", "", "", Segment.class});
            } else if (i2 != 3) {
                if (i2 == 4) {
                    return new RecognitionConfigBuilder(null);
                } else if (i2 == 5) {
                    return RecognitionConfig.DEFAULT_INSTANCE;
                } else if (i2 != 6) {
                    return null;
                } else {
                    // The volatile field is read into a local and rechecked under the class lock,
                    // so concurrent first calls create only one parser and later calls skip the
                    // lock.
                    MessageParser<RecognitionConfig> messageParser = RecognitionConfig.parser;
                    if (messageParser == null) {
                        synchronized (RecognitionConfig.class) {
                            messageParser = RecognitionConfig.parser;
                            if (messageParser == null) {
                                messageParser = new DefaultInstanceBasedParser<>(RecognitionConfig.DEFAULT_INSTANCE);
                                RecognitionConfig.parser = messageParser;
                            }
                        }
                    }
                    return messageParser;
                }
            } else {
                return new RecognitionConfig();
            }
        } else {
            return (byte) 1;
        }
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when
        // passed here.
        GeneratedMessageLite.D(RecognitionConfig.class, RecognitionConfig.DEFAULT_INSTANCE);
    }
}
