/*
 * Protobuf-lite builder of StrokeStatsProto, starting from the message's default instance.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StrokeStatsProtoBuilder extends GeneratedMessageLite.Builder<StrokeStatsProto, StrokeStatsProtoBuilder> implements MessageLiteOrBuilder {
    /**
     * The marker is ignored; it only picks this constructor.
     */
    public StrokeStatsProtoBuilder(AccessMarker marker) {
        super(StrokeStatsProto.getDefaultInstance());
    }
}
