/*
 * Protobuf-lite builder of TextCandidateProto, starting from the message's default instance.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TextCandidateProtoBuilder extends GeneratedMessageLite.Builder<TextCandidateProto, TextCandidateProtoBuilder> implements MessageLiteOrBuilder {
    /**
     * The marker is ignored; it only picks this constructor.
     */
    public TextCandidateProtoBuilder(AccessMarker marker) {
        super(TextCandidateProto.getDefaultInstance());
    }
}
