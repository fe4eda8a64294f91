/*
 * Builder for Y1Message; both constructors start it from Y1Message's default instance.
 */
package lantatec;

public final class Y1Builder
    extends GeneratedBuilderLite<Y1Message, Y1Builder>
    implements LiteMessageOrBuilder {

  public Y1Builder() {
    super(Y1Message.getDefaultInstance());
  }

  // The marker argument is ignored.
  public Y1Builder(ConstructorMarker marker) {
    super(Y1Message.getDefaultInstance());
  }

}
