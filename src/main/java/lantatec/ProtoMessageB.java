/*
 * Message class whose single static default instance is created and registered at class load.
 * dynamicMethod answers framework requests by number, creating instances and builders and
 * returning a lazily built parser.
 */
package lantatec;

public final class ProtoMessageB extends GeneratedMessageLite<ProtoMessageB, ProtoBuilderB> implements MessageLite {
  private static final ProtoMessageB DEFAULT_INSTANCE;
  private static volatile MessageParser<ProtoMessageB> PARSER;
  private int bitField0;
  private FirstNestedMessage firstField;
  private int secondField;
  private SecondNestedMessage thirdField;

  @Override
  public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
    // Requests are numbered from 1, so request 7 maps to case 6 and returns the parser; unknown
    // numbers give null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] objects = {"", "", "", ""};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ProtoMessageB();
      case 4:
        return new ProtoBuilderB(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        MessageParser<ProtoMessageB> parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessageB.class) {
            parser = PARSER;
            if (parser == null) {
              // This is double-checked locking: the volatile PARSER lets threads that already see
              // it set skip the lock, and the second read stops two parsers from being made.
              parser = new ParserWrapper<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        return null;
    }
  }

  static {
    ProtoMessageB protoMessageB = new ProtoMessageB();
    DEFAULT_INSTANCE = protoMessageB;
    GeneratedMessageLite.registerDefaultInstance(ProtoMessageB.class, protoMessageB);
  }

  public static ProtoMessageB getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
