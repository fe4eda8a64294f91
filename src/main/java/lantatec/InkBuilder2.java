/*
 * Builds MetadataMessage values, starting from MetadataMessage's default instance whichever
 * constructor is used.
 */
package lantatec;

public final class InkBuilder2 extends GeneratedBuilderLite<MetadataMessage, InkBuilder2> implements MessageView {
    public InkBuilder2() {
        super(MetadataMessage.getDefaultInstance());
    }

    public InkBuilder2(ModelExtension modelExtension) {
        this();
    }
}
