/*
 * Builder for ProtoMessageE that starts from its default instance and adds no setters of its own.
 */
package lantatec;

public final class ProtoBuilderE extends GeneratedBuilderLite<ProtoMessageE, ProtoBuilderE> implements MessageLite {
  public ProtoBuilderE() {
    super(ProtoMessageE.getDefaultInstance());
  }

  public ProtoBuilderE(SharedBuilderAccess unused) {
    super(ProtoMessageE.getDefaultInstance());
  }
}
