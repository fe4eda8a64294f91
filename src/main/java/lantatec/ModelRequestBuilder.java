/*
 * Protobuf-lite builder of ClientInfoMessage, starting from its default instance.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ModelRequestBuilder extends GeneratedMessageLite.Builder<ClientInfoMessage, ModelRequestBuilder> implements MessageLiteOrBuilder {
    /**
     * The marker is ignored; it only picks this constructor.
     */
    public ModelRequestBuilder(AccessMarker marker) {
        super(ClientInfoMessage.getDefaultInstance());
    }
}
