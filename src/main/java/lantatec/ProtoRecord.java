/*
 * Protocol-buffer lite message with string and int fields, nested Payload and Point2 values, and a
 * repeated RecognitionOptions list. Its static setters write into a given instance and set that
 * field's bit in bitField0_. newBuilder starts a ProtoRecordBuilder from the shared default, and
 * dynamicMethod answers the runtime's requests for schema info, instances, builders, the default
 * and the parser.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.l1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.p0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.t0_2;

public final class ProtoRecord extends GeneratedMessageLite<ProtoRecord, ProtoRecordBuilder> implements MessageLiteOrBuilder {
    private static volatile MessageParser<ProtoRecord> PARSER;
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();

    /**
     * Presence bits set by the setters below: 1 for name, 2 for description, 4 for count, 32 for
     * payload and 64 for tag. For example, after setName and setTag the value is 65.
     */
    private int bitField0_;
    private String name_ = "";
    private String description_ = "";
    private int count_;
    private int status_;
    private Payload payload_;
    private int mode_;
    private String tag_ = "";
    private ProtoList<RecognitionOptions> items_ = emptyProtobufList();
    private int priority_;
    private String label_ = "";
    private Point2 extra_;
    private Payload extraPayload_;
    private String hint_ = "";
    private String code_ = "";
    private int level_;

    public static ProtoRecordBuilder newBuilder() {
        // The cast narrows createBuilder's result to this message's builder type.
        return (ProtoRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ProtoRecord instance, String value) {
        // Calling getClass() on null throws NullPointerException before the bit or the field
        // changes, so a rejected value leaves the instance as it was.
        value.getClass();
        instance.bitField0_ |= 1;
        instance.name_ = value;
    }

    public static void setDescription(ProtoRecord instance, String value) {
        value.getClass();
        instance.bitField0_ |= 2;
        instance.description_ = value;
    }

    /**
     * An int cannot be null, so no check is needed. Setting 0 still sets bit 4, which keeps
     * presence separate from the value.
     */
    public static void setCount(ProtoRecord instance, int value) {
        instance.bitField0_ |= 4;
        instance.count_ = value;
    }

    /**
     * Here the field is written before the bit, but the null check runs first in both orders, so a
     * null payload changes nothing.
     */
    public static void setPayload(ProtoRecord instance, Payload value) {
        value.getClass();
        instance.payload_ = value;
        instance.bitField0_ |= 32;
    }

    public static void setTag(ProtoRecord instance, String value) {
        value.getClass();
        instance.bitField0_ |= 64;
        instance.tag_ = value;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // method - 1 picks the case. Method 4 gives a new ProtoRecord, 5 a ProtoRecordBuilder, 6
        // the default and 7 the lazily made parser; codes with no case return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                RecognitionOptions.class,
                                "",
                                "",
                                l1_2.j(),
                                "",
                                "",
                                t0_2.j(),
                                "",
                                p0_2.j(),
                                "",
                                "",
                                "",
                        });
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoRecordBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER ensures the parser is created once
                // and published to all threads.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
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

    static {
        // This block is placed last, but DEFAULT_INSTANCE's initializer appears earlier, so the
        // instance exists before it is registered.
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }
}
