/*
 * Protobuf-lite message declaring a FileKeyMessage, a SourceInfoMessage and an int status.
 * dynamicMethod answers the runtime's requests for the default instance, a parser, a builder, a
 * blank instance or the field layout.
 */
package lantatec;

public final class FileMetadataMessage extends GeneratedMessageLite<FileMetadataMessage, FileMetadataMessageBuilder> implements MessageLite {
    private static final FileMetadataMessage DEFAULT_INSTANCE;
    private static volatile MessageParser<FileMetadataMessage> PARSER;
    private int bitField0;
    private FileKeyMessage fileKey_;
    private SourceInfoMessage sourceInfo_;
    private int status_;

    static {
        // The default is created and registered in one static block, before any other use of the
        // class can ask for it.
        FileMetadataMessage fileMetadataMessage = new FileMetadataMessage();
        DEFAULT_INSTANCE = fileMetadataMessage;
        GeneratedMessageLite.registerDefaultInstance(FileMetadataMessage.class, fileMetadataMessage);
    }

    public static FileMetadataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Example: code 7 becomes 6 and returns the shared parser, while code 2 becomes 1, matches
        // no branch and returns null; code 1 becomes 0 and returns byte 1 whatever the fields
        // hold.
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
                        MessageParser messageParser = PARSER;
                        if (messageParser == null) {
                            // Locking on the class object means only the first caller builds the
                            // parser. PARSER is volatile, so the unlocked first read sees a fully
                            // built parser.
                            synchronized (FileMetadataMessage.class) {
                                messageParser = PARSER;
                                if (messageParser == null) {
                                    messageParser = new ParserWrapper(DEFAULT_INSTANCE);
                                    PARSER = messageParser;
                                }
                            }
                        }
                        return messageParser;
                    }
                    return null;
                }
                return new FileMetadataMessageBuilder(null);
            }
            return new FileMetadataMessage();
        }
        // The message info pairs DEFAULT_INSTANCE with this table; a new info object is built on
        // every call to this branch.
        Object[] objArr = new Object[]{"", "", "", ""};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }
}
