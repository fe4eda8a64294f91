/*
 * Builder for InkBuilderMessage. Both constructors start from InkBuilderMessage's default
 * instance.
 */
package lantatec;

public final class InkBuilderProto extends GeneratedBuilderLite<InkBuilderMessage, InkBuilderProto> implements MessageLite {
    public InkBuilderProto() {
        super(InkBuilderMessage.getDefaultInstance());
    }

    public InkBuilderProto(ModelExtension modelExtension) {
        super(InkBuilderMessage.getDefaultInstance());
    }
}
