/*
 * Builder for InkKeyProto that starts from its default instance; each setter forwards to the
 * message's static setter and returns the builder for chaining.
 */
package lantatec;

public final class ProtoBuilderA extends GeneratedBuilderLite<InkKeyProto, ProtoBuilderA> implements MessageLite {
    public ProtoBuilderA() {
        super(InkKeyProto.getDefaultInstance());
    }

    public final ProtoBuilderA setFlag(boolean z) {
        // After a build, the instance may be shared with the built message, so it is copied before
        // the write and the flag is cleared. Later setters then write straight to the copy.
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        InkKeyProto.setFlag((InkKeyProto) this.instance, z);
        return this;
    }

    public final ProtoBuilderA setStringValueA(String str) {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        InkKeyProto.setStringValueA((InkKeyProto) this.instance, str);
        return this;
    }

    public final ProtoBuilderA setStringValueB(String str) {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        InkKeyProto.setStringValueB((InkKeyProto) this.instance, str);
        return this;
    }

    public ProtoBuilderA(InkKeyBuilderMarker marker) {
        this();
    }
}
