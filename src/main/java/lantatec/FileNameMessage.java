/*
 * Protobuf-lite message holding one file name string and a presence bit. setFileName writes the
 * name and marks it present. dynamicMethod serves the runtime its default instance, a lazily built
 * parser, builders and new instances.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class FileNameMessage extends GeneratedMessageLite<FileNameMessage, FileNameMessageBuilder> implements MessageLite {
    private static final FileNameMessage DEFAULT_INSTANCE;
    private static volatile Parser<FileNameMessage> PARSER;
    private int bitField0;
    private String fileName_ = "";

    static {
        FileNameMessage fileNameMessage = new FileNameMessage();
        DEFAULT_INSTANCE = fileNameMessage;
        GeneratedMessageLite.registerDefaultInstance(FileNameMessage.class, fileNameMessage);
    }

    /**
     * Builders start from the shared default instance through createBuilder. The cast holds
     * because dynamicMethod's builder branch returns a FileNameMessageBuilder.
     */
    public static FileNameMessageBuilder newBuilder() {
        return (FileNameMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Adding one and then subtracting it leaves the enum's ordinal. So ordinal 5 returns the
        // default, ordinal 6 the parser, and ordinal 1 or any ordinal past 6 returns null.
        int i = methodToInvoke.ordinal() + 1;
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    if (i2 == 6) {
                        // The parser is made at most once: the second read under the class lock
                        // catches a parser another thread published while this one waited.
                        Parser messageParser = PARSER;
                        if (messageParser == null) {
                            synchronized (FileNameMessage.class) {
                                messageParser = PARSER;
                                if (messageParser == null) {
                                    messageParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                    PARSER = messageParser;
                                }
                            }
                        }
                        return messageParser;
                    }
                    return null;
                }
                return new FileNameMessageBuilder(null);
            }
            return new FileNameMessage();
        }
        Object[] objArr = new Object[]{"", ""};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public static FileNameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * value.getClass() throws NullPointerException on null before any state changes. Bit 1 of
     * bitField0 then marks the name as set; for example, bitField0 0 becomes 1 and fileName_ holds
     * the value.
     */
    public static void setFileName(FileNameMessage fileNameMessage, String value) {
        value.getClass();
        fileNameMessage.bitField0 |= 1;
        fileNameMessage.fileName_ = value;
    }
}
