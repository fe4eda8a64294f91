/*
 * Protobuf-lite style message holding a HeaderProto, an int and an InkBuilderMessage, plus the int
 * zzg. E serves its default instance, new instances, builders, a lazily built parser and the
 * message info.
 */
package lantatec;

public final class ModelInfoProto2 extends GeneratedMessageLite<ModelInfoProto2, ModelInfoProto2Builder> implements MessageLite {
    private static final ModelInfoProto2 DEFAULT_INSTANCE = new ModelInfoProto2();
    private static volatile Parser<ModelInfoProto2> PARSER;
    private int zzg;
    private HeaderProto zzh;
    private int zzi;
    private InkBuilderMessage zzj;

    static {
        D(ModelInfoProto2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object E(int i, Object arg0, Object arg1) {
        // The incoming index is shifted down by one. For example, i = 6 gives i2 = 5 and returns
        // DEFAULT_INSTANCE, and i = 5 gives i2 = 4 and returns a new builder. Indexes other than
        // 1, 3, 4, 5, 6 and 7 return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ModelInfoProto2();
            }
            if (i2 == 4) {
                return new ModelInfoProto2Builder();
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                return null;
            }
            // Lazily built under the class lock, with a second read of the volatile PARSER, so
            // concurrent first callers end up sharing one parser.
            Parser<ModelInfoProto2> parser = PARSER;
            if (parser == null) {
                synchronized (ModelInfoProto2.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // The message info for i2 == 2 is built from the default instance and this four-entry
        // array.
        Object[] objArr = {"", "", "", ""};
        return C(DEFAULT_INSTANCE, "", objArr);
    }

    public static ModelInfoProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
