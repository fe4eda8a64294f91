/*
 * Builder for InkResult messages that starts from the default instance; the ModelExtension
 * argument is ignored.
 */
package lantatec;

public final class InkBuilder extends GeneratedBuilderLite<InkResult, InkBuilder> implements MessageLiteOrBuilder {
    public InkBuilder() {
        super(InkResult.getDefaultInstance());
    }

    public InkBuilder(ModelExtension modelExtension) {
        super(InkResult.getDefaultInstance());
    }
}
