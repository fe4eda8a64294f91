/*
 * Protobuf-lite message describing a model by id, hash, width, height and metadata. The static
 * setters write a field and raise its bit in bitField0_, and newBuilder starts a builder from the
 * default instance. dynamicMethod serves the lite runtime with instances, builders, message info
 * and a parser that is created once and then shared.
 */
package lantatec;

public final class ModelInfoProto extends GeneratedMessageLite<ModelInfoProto, FileDescriptorBuilder> implements MessageLite {
    private static final ModelInfoProto DEFAULT_INSTANCE = new ModelInfoProto();
    private static volatile Parser<ModelInfoProto> PARSER;
    /**
     * Presence bits are 1 id, 2 hash, 4 width, 8 height and 16 metadata; setting the id and the
     * width gives 1 | 4 = 5.
     */
    private int bitField0_;
    private int height_;
    private Point2 metadata_;
    private String modelId_ = "";
    private String modelHash_ = "";
    private int width_;

    public ModelInfoProto() {
    }

    public static FileDescriptorBuilder newBuilder() {
        return (FileDescriptorBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // After the shift, index 1 reaches case 0 and index 7 reaches the parser case; other
        // indexes return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ModelInfoProto();
            case 4:
                return new FileDescriptorBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created under the class lock only if a second read still finds
                // none, and the volatile field publishes it to other threads.
                Parser<ModelInfoProto> parser = PARSER;
                if (parser == null) {
                    synchronized (ModelInfoProto.class) {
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
        GeneratedMessageLite.registerDefaultInstance(ModelInfoProto.class, DEFAULT_INSTANCE);
    }

    public static ModelInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setModelId(ModelInfoProto modelInfoProto, String str) {
        // Calling getClass throws NullPointerException for a null string before any state changes,
        // so a failed call leaves both the bit and the field untouched.
        str.getClass();
        modelInfoProto.bitField0_ |= 1;
        modelInfoProto.modelId_ = str;
    }

    public static void setModelHash(ModelInfoProto modelInfoProto, String str) {
        str.getClass();
        modelInfoProto.bitField0_ |= 2;
        modelInfoProto.modelHash_ = str;
    }

    public static void setWidth(ModelInfoProto modelInfoProto, int i) {
        modelInfoProto.bitField0_ |= 4;
        modelInfoProto.width_ = i;
    }

    public static void setHeight(ModelInfoProto modelInfoProto, int i) {
        modelInfoProto.bitField0_ |= 8;
        modelInfoProto.height_ = i;
    }

    public static void setMetadata(ModelInfoProto modelInfoProto, Point2 point2) {
        // The metadata is stored before its bit 16 is raised, and no null check is made here,
        // unlike in the string setters.
        modelInfoProto.metadata_ = point2;
        modelInfoProto.bitField0_ |= 16;
    }

    public final String getModelHash() {
        return this.modelHash_;
    }
}
