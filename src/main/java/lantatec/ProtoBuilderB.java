package lantatec;

/**
 * Builder for FileInfoProto that starts from its default instance. Setters for the name and two
 * counts write through the message's static setters and return the builder.
 */
public final class ProtoBuilderB extends GeneratedBuilderLite<FileInfoProto, ProtoBuilderB> implements MessageLite {
    public ProtoBuilderB() {
        super(FileInfoProto.getDefaultInstance());
    }

    public final ProtoBuilderB setName(String str) {
        // A builder that has already built copies its instance first, so messages it built earlier
        // are not changed by later setters.
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        FileInfoProto.setName((FileInfoProto) this.instance, str);
        return this;
    }

    public final ProtoBuilderB setCountA(int i) {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        FileInfoProto.setCountA((FileInfoProto) this.instance, i);
        return this;
    }

    public final ProtoBuilderB setCountB(int i) {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        FileInfoProto.setCountB((FileInfoProto) this.instance, i);
        return this;
    }

    public ProtoBuilderB(FileInfoBuilderMarker marker) {
        this();
    }
}
