/*
 * Builder for ProtoMessageD that starts from its default instance and adds no setters of its own.
 */
package lantatec;

public final class ProtoBuilderD extends GeneratedBuilderLite<ProtoMessageD, ProtoBuilderD> implements MessageLite {
  public ProtoBuilderD() {
    super(ProtoMessageD.getDefaultInstance());
  }

  public ProtoBuilderD(SharedBuilderAccess unused) {
    super(ProtoMessageD.getDefaultInstance());
  }
}
