/*
 * Builds InkRecord values, starting from InkRecord's default instance whichever constructor is
 * used.
 */
package lantatec;

public final class InkBuilderLite extends GeneratedBuilderLite<InkRecord, InkBuilderLite> implements MessageView {
    public InkBuilderLite() {
        super(InkRecord.getDefaultInstance());
    }

    public InkBuilderLite(ModelExtension modelExtension) {
        this();
    }
}
