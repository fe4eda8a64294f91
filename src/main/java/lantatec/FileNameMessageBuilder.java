/*
 * Protobuf-lite builder of FileNameMessage, starting from its default instance.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FileNameMessageBuilder extends GeneratedMessageLite.Builder<FileNameMessage, FileNameMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * The marker is ignored; it only picks this constructor.
     */
    public FileNameMessageBuilder(AccessMarker marker) {
        super(FileNameMessage.getDefaultInstance());
    }
}
