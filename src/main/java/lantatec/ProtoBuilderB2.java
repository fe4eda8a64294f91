package lantatec;

public final class ProtoBuilderB2 extends GeneratedBuilderLite<ProtoMessageB2, ProtoBuilderB2> implements MessageLiteOrBuilder {
    public ProtoBuilderB2() {
        super(ProtoMessageB2.getDefaultInstance());
    }

    public final ProtoBuilderB2 addAllEntries(Iterable<String> iterable) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.addAllEntries((ProtoMessageB2) message, iterable);
        return this;
    }

    public final ProtoBuilderB2 setTitle(String title) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setTitle((ProtoMessageB2) message, title);
        return this;
    }

    public final ProtoBuilderB2 setName(String name) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setName((ProtoMessageB2) message, name);
        return this;
    }

    public final ProtoBuilderB2 setType(String type) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setType((ProtoMessageB2) message, type);
        return this;
    }

    public final ProtoBuilderB2 setLabel(String label) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setLabel((ProtoMessageB2) message, label);
        return this;
    }

    public final ProtoBuilderB2 setCount(int count) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setCount((ProtoMessageB2) message, count);
        return this;
    }

    public final ProtoBuilderB2 setUrl(String url) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setUrl((ProtoMessageB2) message, url);
        return this;
    }

    public final ProtoBuilderB2 setPath(String path) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setPath((ProtoMessageB2) message, path);
        return this;
    }

    public final ProtoBuilderB2 setEnabled(boolean enabled) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setEnabled((ProtoMessageB2) message, enabled);
        return this;
    }

    public final ProtoBuilderB2 setVisible(boolean visible) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setVisible((ProtoMessageB2) message, visible);
        return this;
    }

    public final ProtoBuilderB2 setKey(String key) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setKey((ProtoMessageB2) message, key);
        return this;
    }

    public final ProtoBuilderB2 setValue(String value) {
        if (isMutable) {
            copyOnWrite();
            isMutable = false;
        }
        ProtoMessageB2.setValue((ProtoMessageB2) message, value);
        return this;
    }

    public ProtoBuilderB2(AccessMarker marker) {
        super(ProtoMessageB2.getDefaultInstance());
    }
}
