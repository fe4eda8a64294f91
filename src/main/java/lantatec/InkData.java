/*
 * A protobuf-lite message describing a piece of ink input: title, language, region, point count,
 * input type, timestamp, hint, origin and end points, plus repeated strokes and candidate strings.
 * Each static set method takes the target message first, writes the field and sets that field's
 * bit in bitField0_. The repeated fields start as shared empty lists and are copied to mutable
 * lists before the first add. The protobuf runtime reaches construction, the builder, the default
 * instance and the parser through dynamicMethod.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.t3_2;

import java.util.List;

public final class InkData extends GeneratedMessageLite<InkData, InkDataBuilder> implements MessageLiteOrBuilder {
    private static final InkData DEFAULT_INSTANCE;
    private static volatile Parser<InkData> PARSER;
    /**
     * Presence bits: title 1, language 2, region 4, point count 8, input type 16, timestamp 32,
     * hint 64, origin point 128, end point 256; for example, after setTitle and setHint it holds
     * 65.
     */
    private int bitField0_;

    /**
     * Kept as an int so that getInputType can map numbers with no known constant to UNSPECIFIED.
     */
    private int inputType_;

    private int pointCount_;

    private long timestamp_;

    private Point2 endPoint_;

    private Point2 originPoint_;

    private String title_ = "";

    private String language_ = "";

    private String region_ = "";

    private ProtoList<ModelInfoProto> stroke_;

    private String hint_;
    private ProtoList<String> candidate_;

    static {
        DEFAULT_INSTANCE = new InkData();
        GeneratedMessageLite.registerDefaultInstance(InkData.class, DEFAULT_INSTANCE);
    }

    public InkData() {
        // Both repeated fields start as the shared empty list, so no list is allocated until the
        // first add.
        ProtoList<ModelInfoProto> strokes = emptyProtobufList();
        this.stroke_ = strokes;
        this.hint_ = "";
        this.candidate_ = emptyProtobufList();
    }

    public static InkDataBuilder newBuilder() {
        return (InkDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setTitle(InkData inkData, String str) {
        // getClass throws NullPointerException for a null title before any field or bit changes;
        // the other null-checked setters work the same way.
        str.getClass();
        inkData.bitField0_ |= 1;
        inkData.title_ = str;
    }

    public static void setInputType(InkData inkData, t3_2 inputType) {
        inkData.inputType_ = inputType.zza();
        inkData.bitField0_ |= 16;
    }

    public static void addStrokes(InkData inkData, ModelInfoProto modelInfoProto) {
        // A null stroke is rejected before the list is made mutable, so a failed call leaves the
        // message unchanged.
        modelInfoProto.getClass();
        inkData.ensureStrokesMutable();
        inkData.stroke_.add(modelInfoProto);
    }

    public static void addAllStrokes(InkData inkData, Iterable<? extends ModelInfoProto> iterable) {
        inkData.ensureStrokesMutable();
        ListUtil.addAll(iterable, inkData.stroke_);
    }

    public static void setHint(InkData inkData, String str) {
        str.getClass();
        inkData.bitField0_ |= 64;
        inkData.hint_ = str;
    }

    public static void addAllCandidates(InkData inkData, Iterable<? extends String> iterable) {
        ProtoList<String> protoList = inkData.candidate_;
        // This is the same copy-on-first-write that ensureStrokesMutable does for strokes, done
        // here inline for candidates.
        if (!protoList.isModifiable()) {
            inkData.candidate_ = GeneratedMessageLite.mutableCopy(protoList);
        }
        ListUtil.addAll(iterable, inkData.candidate_);
    }

    public static void setOriginPoint(InkData inkData, Point2 point2) {
        point2.getClass();
        inkData.originPoint_ = point2;
        inkData.bitField0_ |= 128;
    }

    public static void setEndPoint(InkData inkData, Point2 point2) {
        point2.getClass();
        inkData.endPoint_ = point2;
        inkData.bitField0_ |= 256;
    }

    public static void setLanguage(InkData inkData, String str) {
        str.getClass();
        inkData.bitField0_ |= 2;
        inkData.language_ = str;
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
                Object[] objArr = {"", "", "", ModelInfoProto.class, "", "", "", t3_2.j(), "", "", "", "", "", ""};
                String str = "";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, str, objArr);
            case 3:
                return new InkData();
            case 4:
                return new InkDataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The same double-checked creation as in the other messages: a volatile read, then
                // a second check under the class lock, so only one parser is created.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (InkData.class) {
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

    public final int getStrokeCount() {
        return this.stroke_.size();
    }

    /**
     * The index must lie between 0 and getStrokeCount() minus 1.
     */
    public final ModelInfoProto getStroke(int i) {
        return this.stroke_.get(i);
    }

    public final t3_2 getInputType() {
        // When g finds no constant for the stored number it returns null, and the getter gives
        // UNSPECIFIED instead of null.
        t3_2 inputType = t3_2.g(this.inputType_);
        return inputType == null ? t3_2.UNSPECIFIED : inputType;
    }

    public final void ensureStrokesMutable() {
        ProtoList protoList = this.stroke_;
        // The list is copied only while it is still the unmodifiable one, so a series of adds
        // shares a single copy.
        if (!protoList.isModifiable()) {
            this.stroke_ = GeneratedMessageLite.mutableCopy(protoList);
        }
    }

    public static InkData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setPointCount(InkData inkData, int i) {
        inkData.bitField0_ |= 8;
        inkData.pointCount_ = i;
    }

    public static void setTimestamp(InkData inkData, long j) {
        inkData.bitField0_ |= 32;
        inkData.timestamp_ = j;
    }

    public static void setRegion(InkData inkData, String str) {
        inkData.bitField0_ |= 4;
        inkData.region_ = str;
    }

    public final int getPointCount() {
        return this.pointCount_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final String getLanguage() {
        return this.language_;
    }

    public final String getHint() {
        return this.hint_;
    }

    /**
     * Returns the field itself rather than a copy, so it shows later adds made to this message.
     */
    public final List<ModelInfoProto> getStrokesList() {
        return this.stroke_;
    }
}
