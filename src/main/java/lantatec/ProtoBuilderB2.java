/*
 * Fluent builder for RecognitionParams messages. Every setter follows the same pattern. If build
 * has already handed out the current instance, copyOnWrite first swaps in a copy and isBuilt is
 * cleared. Then the matching static RecognitionParams method writes into instance, and the builder
 * returns itself for chaining.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoBuilderB2 extends GeneratedMessageLite.Builder<RecognitionParams, ProtoBuilderB2> implements MessageLiteOrBuilder {
    public ProtoBuilderB2() {
        super(RecognitionParams.getDefaultInstance());
    }

    public final ProtoBuilderB2 addAllEntries(Iterable<String> iterable) {
        // The copy must happen before the write, or the change would alter a message already
        // returned by build. Clearing isBuilt means only the first setter after a build makes a
        // copy: build, then setTitle, then setName copies once.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.addAllItems(instance, iterable);
        return this;
    }

    public final ProtoBuilderB2 setTitle(String title) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setTitle(instance, title);
        return this;
    }

    public final ProtoBuilderB2 setName(String name) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setName(instance, name);
        return this;
    }

    public final ProtoBuilderB2 setType(String type) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setType(instance, type);
        return this;
    }

    public final ProtoBuilderB2 setLabel(String label) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setLabel(instance, label);
        return this;
    }

    /**
     * limit is a primitive int, and setEnabled and setVisible take primitive booleans, so these
     * three setters cannot receive null, unlike the String setters.
     */
    public final ProtoBuilderB2 setLimit(int limit) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setLimit(instance, limit);
        return this;
    }

    public final ProtoBuilderB2 setLanguageCode(String languageCode) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setLanguageCode(instance, languageCode);
        return this;
    }

    public final ProtoBuilderB2 setPath(String path) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setPath(instance, path);
        return this;
    }

    public final ProtoBuilderB2 setEnabled(boolean enabled) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setEnabled(instance, enabled);
        return this;
    }

    public final ProtoBuilderB2 setVisible(boolean visible) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setVisible(instance, visible);
        return this;
    }

    public final ProtoBuilderB2 setKey(String key) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setKey(instance, key);
        return this;
    }

    public final ProtoBuilderB2 setValue(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecognitionParams.setValue(instance, value);
        return this;
    }

    /**
     * Starts from the same default instance as the no-argument constructor.
     */
    public ProtoBuilderB2(AccessMarker marker) {
        super(RecognitionParams.getDefaultInstance());
    }
}
