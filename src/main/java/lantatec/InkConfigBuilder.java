/*
 * Protobuf-lite builder of InkConfigWrapper, starting from its default instance.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class InkConfigBuilder extends GeneratedMessageLite.Builder<InkConfigWrapper, InkConfigBuilder> implements MessageLiteOrBuilder {
    /**
     * The marker is ignored; it only picks this constructor.
     */
    public InkConfigBuilder(AccessMarker marker) {
        super(InkConfigWrapper.getDefaultInstance());
    }
}
