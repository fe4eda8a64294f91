/*
 * Protobuf-lite builder of IntValueProto, starting from its default instance; its constructor
 * takes no AccessMarker.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class IntValueProtoBuilder extends GeneratedMessageLite.Builder<IntValueProto, IntValueProtoBuilder> implements MessageLiteOrBuilder {
    public IntValueProtoBuilder() {
        super(IntValueProto.getDefaultInstance());
    }
}
