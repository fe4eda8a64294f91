/*
 * Defines a protobuf lite message of recognition settings: string fields such as name, title,
 * language code and key, boolean flags, an int limit and a repeated string list. Static setters
 * take the target message first, write the field directly and set its bit in bitField0_, and
 * addAllItems appends to the repeated list. Instances come from newBuilder or the single default
 * instance registered at class load, and dynamicMethod serves protobuf's generated operations,
 * creating the parser once on demand.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.AbstractMessageLite;

public final class RecognitionParams extends GeneratedMessageLite<RecognitionParams, ProtoBuilderB2> implements MessageLiteOrBuilder {
    private static final RecognitionParams DEFAULT_INSTANCE = new RecognitionParams();
    private static volatile Parser<RecognitionParams> PARSER = null;
    /**
     * Presence bits written by the setters: name 1, title 2, path 4, label 8, languageCode 16, key
     * 32, value 64, type 128, enabled 256, visible 512, limit 2048.
     */
    private int bitField0_;
    private boolean enabled_;
    private boolean flag_;
    /**
     * Starts as protobuf's shared empty list, which is not modifiable, so addAllItems must copy it
     * before the first append.
     */
    private ProtobufList<String> items_ = GeneratedMessageLite.emptyProtobufList();
    private int limit_;
    private String name_ = "";
    private String title_ = "";
    private String type_ = "";
    private String key_ = "";
    private String path_ = "";
    private String label_ = "";
    private String languageCode_ = "";
    private String value_ = "";
    private boolean visible_;

    static {
        GeneratedMessageLite.registerDefaultInstance(RecognitionParams.class, DEFAULT_INSTANCE);
    }

    /**
     * The builder is created from the default instance, so every field starts unset.
     */
    public static ProtoBuilderB2 newBuilder() {
        return (ProtoBuilderB2) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Copy-on-write: the first call swaps the unmodifiable list for a mutable copy, and later
     * calls append to that same copy; elements are added in the iterable's order.
     */
    public static void addAllItems(RecognitionParams recognitionParams, Iterable iterable) {
        ProtobufList<String> protoList = recognitionParams.items_;
        if (!protoList.isModifiable()) {
            recognitionParams.items_ = GeneratedMessageLite.mutableCopy(protoList);
        }
        AbstractMessageLite.addAll(iterable, recognitionParams.items_);
    }

    // Generated-message operations, selected by index.
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Adding one and then subtracting one leaves the enum ordinal as the case number, so cases
        // follow MethodToInvoke's order: memoized-initialized get and set, message info, new
        // instance, new builder, default instance, parser.
        int i = methodToInvoke.ordinal() + 1;
        Object current;
        switch (i - 1) {
            case 0:
                // The memoized is-initialized query always answers 1, so the message always counts
                // as initialized.
                return (byte) 1;
            case 1:
                // Storing a memoized initialized state is ignored.
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new RecognitionParams();
            case 4:
                return new ProtoBuilderB2(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the unlocked read of the volatile PARSER skips locking
                // once set, and the recheck under the class lock ensures only one
                // DefaultInstanceBasedParser is ever stored.
                Parser<RecognitionParams> parser = PARSER;
                if (parser == null) {
                    synchronized (RecognitionParams.class) {
                        current = PARSER;
                        if (current == null) {
                            Parser parserWrapper = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parserWrapper;
                            current = parserWrapper;
                        }
                    }
                    parser = (Parser) current;
                }
                return parser;
            default:
                return null;
        }
    }

    public static RecognitionParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static RecognitionParams getInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Setters write straight into the given message and always set the bit, even for a default
     * value: setLimit(m, 0) leaves limit 0 but turns on bit 2048, so the field counts as present.
     */
    public static void setName(RecognitionParams recognitionParams, String value) {
        recognitionParams.bitField0_ |= 1;
        recognitionParams.name_ = value;
    }

    public static void setLabel(RecognitionParams recognitionParams, String value) {
        recognitionParams.bitField0_ |= 8;
        recognitionParams.label_ = value;
    }

    public static void setLanguageCode(RecognitionParams recognitionParams, String value) {
        recognitionParams.bitField0_ |= 16;
        recognitionParams.languageCode_ = value;
    }

    public static void setKey(RecognitionParams recognitionParams, String value) {
        recognitionParams.bitField0_ |= 32;
        recognitionParams.key_ = value;
    }

    public static void setValue(RecognitionParams recognitionParams, String value) {
        recognitionParams.bitField0_ |= 64;
        recognitionParams.value_ = value;
    }

    public static void setType(RecognitionParams recognitionParams, String value) {
        recognitionParams.bitField0_ |= 128;
        recognitionParams.type_ = value;
    }

    public static void setEnabled(RecognitionParams recognitionParams, boolean value) {
        recognitionParams.bitField0_ |= 256;
        recognitionParams.enabled_ = value;
    }

    public static void setVisible(RecognitionParams recognitionParams, boolean value) {
        recognitionParams.bitField0_ |= 512;
        recognitionParams.visible_ = value;
    }

    public static void setLimit(RecognitionParams recognitionParams, int value) {
        recognitionParams.bitField0_ |= 2048;
        recognitionParams.limit_ = value;
    }

    public static void setTitle(RecognitionParams recognitionParams, String value) {
        recognitionParams.bitField0_ |= 2;
        recognitionParams.title_ = value;
    }

    public static void setPath(RecognitionParams recognitionParams, String value) {
        recognitionParams.bitField0_ |= 4;
        recognitionParams.path_ = value;
    }

    /**
     * Returns the stored field whether or not bit 16 is set; when unset it is the initial field
     * value.
     */
    public final String getLanguageCode() {
        return this.languageCode_;
    }
}
