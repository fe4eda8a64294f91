/*
 * Builder for ProtoMessageA1; both of its constructors start from that message's shared default
 * instance.
 */
package lantatec;

public final class ProtoBuilderA2 extends GeneratedBuilderLite<ProtoMessageA1, ProtoBuilderA2> implements MessageLiteOrBuilder {
    public ProtoBuilderA2() {
        super(ProtoMessageA1.getDefaultInstance());
    }

    public ProtoBuilderA2(AccessMarker marker) {
        super(ProtoMessageA1.getDefaultInstance());
    }
}
