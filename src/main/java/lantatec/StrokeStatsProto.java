/*
 * Protobuf-lite message of stroke statistics: counts of strokes, points and pixels, plus a start
 * time and a duration in microseconds. The static setters store a value and raise its presence
 * bit, and the getters read stored values. hasStartMicros reports the start bit, and dynamicMethod
 * switches on the ordinal of the runtime's MethodToInvoke.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class StrokeStatsProto extends GeneratedMessageLite<StrokeStatsProto, StrokeStatsProtoBuilder> implements MessageLite {
    private static final StrokeStatsProto DEFAULT_INSTANCE = new StrokeStatsProto();
    private static volatile Parser<StrokeStatsProto> PARSER;
    /**
     * Presence bits are 1 strokes, 2 points, 4 duration, 8 start and 16 pixels; setting the points
     * and the start gives 2 | 8 = 10.
     */
    private int bitField0_;
    private long durationMicros_;
    private long pointCount_;
    private int pixelCount_;
    private long startMicros_;
    private long strokeCount_;

    public StrokeStatsProto() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Adding one and then subtracting it again leaves the ordinal itself. So ordinal 0 returns
        // byte 1, ordinal 4 a builder and ordinal 6 the parser, while higher ordinals return null.
        int i = methodToInvoke.ordinal() + 1;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new StrokeStatsProto();
            case 4:
                return new StrokeStatsProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The field is read again under the class lock, so threads that race here share a
                // single parser, and the volatile write makes it visible to other threads.
                Parser<StrokeStatsProto> parser = PARSER;
                if (parser == null) {
                    synchronized (StrokeStatsProto.class) {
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
        GeneratedMessageLite.registerDefaultInstance(StrokeStatsProto.class, DEFAULT_INSTANCE);
    }

    public static StrokeStatsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static StrokeStatsProto getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setStrokeCount(StrokeStatsProto strokeStatsProto, long value) {
        strokeStatsProto.bitField0_ |= 1;
        strokeStatsProto.strokeCount_ = value;
    }

    public static void setPointCount(StrokeStatsProto strokeStatsProto, long value) {
        strokeStatsProto.bitField0_ |= 2;
        strokeStatsProto.pointCount_ = value;
    }

    public static void setDurationMicros(StrokeStatsProto strokeStatsProto, long value) {
        strokeStatsProto.bitField0_ |= 4;
        strokeStatsProto.durationMicros_ = value;
    }

    public static void setStartMicros(StrokeStatsProto strokeStatsProto, long value) {
        strokeStatsProto.bitField0_ |= 8;
        strokeStatsProto.startMicros_ = value;
    }

    public static void setPixelCount(StrokeStatsProto strokeStatsProto, int value) {
        strokeStatsProto.bitField0_ |= 16;
        strokeStatsProto.pixelCount_ = value;
    }

    public final int getPixelCount() {
        return this.pixelCount_;
    }

    public final long getStartMicros() {
        return this.startMicros_;
    }

    public final long getDurationMicros() {
        return this.durationMicros_;
    }

    public final long getPointCount() {
        return this.pointCount_;
    }

    /**
     * Tests bit 8, so a start time set to 0 reports true and one never set reports false, even
     * though getStartMicros returns 0 in both cases.
     */
    public final boolean hasStartMicros() {
        return (this.bitField0_ & 8) != 0;
    }
}
