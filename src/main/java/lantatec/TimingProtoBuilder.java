/*
 * Protobuf-lite builder of TimingProto, starting from TimingProto.getInstance().
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimingProtoBuilder extends GeneratedMessageLite.Builder<TimingProto, TimingProtoBuilder> implements MessageLiteOrBuilder {
    /**
     * The marker is ignored; it only picks this constructor.
     */
    public TimingProtoBuilder(AccessMarker marker) {
        super(TimingProto.getInstance());
    }
}
