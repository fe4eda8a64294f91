/*
 * Base for self-typed message builders. mergeFrom2 accepts any MessageLite, checks it against the
 * class of the default instance and passes a matching message to the subclass's typed
 * mergeFromMessage.
 */
package lantatec;

public abstract class AbstractMessageBuilder<MessageType extends ListUtil<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements MessageBuilder {
    @Override
    public abstract BuilderType clone();

    public abstract BuilderType mergeFromMessage(MessageType m);

    @Override
    public final MessageBuilder mergeFrom2(MessageLite m) {
        // Null and messages of any other class fail isInstance and reach the exception, which is
        // what lets the unchecked cast below hold.
        if (this.defaultInstance().getClass().isInstance(m)) {
            return this.mergeFromMessage((MessageType) m);
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }
}
