/*
 * Builder that fills a ModelInfoProto. Each setter first copies the instance if it was already
 * built, so a message handed out earlier is not changed. It then writes one field and returns the
 * builder for chaining.
 */
package lantatec;

public final class FileDescriptorBuilder extends GeneratedMessageLite$Builder<ModelInfoProto, FileDescriptorBuilder> implements MessageLite {
    public FileDescriptorBuilder() {
        super(ModelInfoProto.getDefaultInstance());
    }

    public final FileDescriptorBuilder setFileSource(Point2 point2) {
        // Once a build has taken the instance, it is copied before mutation; clearing isBuilt lets
        // the later setters in the same chain skip the copy.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // Stores the point as the model's metadata.
        ModelInfoProto.setMetadata((ModelInfoProto) this.instance, point2);
        return this;
    }

    public final FileDescriptorBuilder setFileType(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // Writes the value into the model's height field.
        ModelInfoProto.setHeight((ModelInfoProto) this.instance, i);
        return this;
    }

    public final FileDescriptorBuilder setFileName(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // Writes the string into the model id field.
        ModelInfoProto.setModelId((ModelInfoProto) this.instance, str);
        return this;
    }

    public final FileDescriptorBuilder setFileUrl(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // Writes the string into the model hash field.
        ModelInfoProto.setModelHash((ModelInfoProto) this.instance, str);
        return this;
    }

    public final FileDescriptorBuilder setFileSize(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // Writes the value into the model's width field.
        ModelInfoProto.setWidth((ModelInfoProto) this.instance, i);
        return this;
    }

    public FileDescriptorBuilder(ExtensionRegistryLite extensionRegistryLite) {
        super(ModelInfoProto.getDefaultInstance());
    }
}
