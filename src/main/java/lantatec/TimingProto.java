/*
 * Protobuf-lite message with a count and start and end times in microseconds. The static setters
 * store each field and raise its presence bit, newBuilder starts a builder from the default
 * instance, and dynamicMethod switches on the ordinal of the runtime's MethodToInvoke.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class TimingProto extends GeneratedMessageLite<TimingProto, TimingProtoBuilder> implements MessageLite {
    private static final TimingProto DEFAULT_INSTANCE = new TimingProto();
    private static volatile Parser<TimingProto> PARSER;
    /**
     * Presence bits are 1 count, 2 start and 4 end; setting the count and the end gives 1 | 4 = 5.
     */
    private int bitField0_;
    private int count_;
    private long endMicros_;
    private long startMicros_;

    public TimingProto() {
    }

    public static TimingProto getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // The offset cancels out, so ordinal 2 builds message info, ordinal 5 returns the default
        // instance and ordinal 6 the parser; higher ordinals return null.
        int i = methodToInvoke.ordinal() + 1;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new TimingProto();
            case 4:
                return new TimingProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created at most once: a second read under the class lock stops a
                // thread that lost the race from replacing it.
                Parser<TimingProto> parser = PARSER;
                if (parser == null) {
                    synchronized (TimingProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        GeneratedMessageLite.registerDefaultInstance(TimingProto.class, DEFAULT_INSTANCE);
    }

    /**
     * The cast relies on createBuilder returning a TimingProtoBuilder for this type, which case 4
     * of dynamicMethod supplies.
     */
    public static TimingProtoBuilder newBuilder() {
        return (TimingProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCount(TimingProto timingProto, int value) {
        timingProto.bitField0_ |= 1;
        timingProto.count_ = value;
    }

    public static void setStartMicros(TimingProto timingProto, long value) {
        timingProto.bitField0_ |= 2;
        timingProto.startMicros_ = value;
    }

    public static void setEndMicros(TimingProto timingProto, long value) {
        timingProto.bitField0_ |= 4;
        timingProto.endMicros_ = value;
    }
}
