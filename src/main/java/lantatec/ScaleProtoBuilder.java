/*
 * Protobuf-lite builder of ScaleProto, starting from its default instance; its constructor takes
 * no AccessMarker.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ScaleProtoBuilder extends GeneratedMessageLite.Builder<ScaleProto, ScaleProtoBuilder> implements MessageLiteOrBuilder {
    public ScaleProtoBuilder() {
        super(ScaleProto.getDefaultInstance());
    }
}
