/*
 * Builder for JfMessage; both constructors start it from JfMessage's default instance.
 */
package lantatec;

public final class JfBuilder
    extends GeneratedBuilderLite<JfMessage, JfBuilder>
    implements LiteMessageOrBuilder {

  public JfBuilder() {
    super(JfMessage.getDefaultInstance());
  }

  // The marker argument is ignored.
  public JfBuilder(ConstructorMarker marker) {
    super(JfMessage.getDefaultInstance());
  }

}
