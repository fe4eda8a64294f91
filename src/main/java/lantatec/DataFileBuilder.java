/*
 * Builder for InkConfigMessage that starts its working copy from InkConfigMessage's default
 * instance, whichever constructor is used.
 */
package lantatec;

public final class DataFileBuilder extends GeneratedMessageLite$Builder<InkConfigMessage, DataFileBuilder> implements MessageLite {
    public DataFileBuilder() {
        super(InkConfigMessage.getDefaultInstance());
    }

    public DataFileBuilder(ModelExtension modelExtension) {
        super(InkConfigMessage.getDefaultInstance());
    }
}
