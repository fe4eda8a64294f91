/*
 * Message class with an int, a boolean and a string field, whose default instance is built and
 * registered when the class loads. dynamicMethod answers numbered framework requests with new
 * instances, builders, the default instance or a shared parser.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.f1_2;

public final class ProtoMessageC extends GeneratedMessageLite<ProtoMessageC, ProtoBuilderC2> implements MessageLite {
  private static final ProtoMessageC DEFAULT_INSTANCE;
  private static volatile MessageParser<ProtoMessageC> PARSER;
  private int bitField0;
  private int intField;
  private boolean boolField;
  private String stringField = "";

  public static ProtoMessageC getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
    // Numbering starts at 1, so request 5 reaches case 4 and returns a fresh ProtoBuilderC2.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] objects = {"", "", f1_2.j(), "", ""};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ProtoMessageC();
      case 4:
        return new ProtoBuilderC2(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        MessageParser<ProtoMessageC> parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessageC.class) {
            parser = PARSER;
            // The second null check under the lock keeps a racing thread from creating another
            // parser after the first one has been published through the volatile field.
            if (parser == null) {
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
    ProtoMessageC protoMessageC = new ProtoMessageC();
    DEFAULT_INSTANCE = protoMessageC;
    GeneratedMessageLite.registerDefaultInstance(ProtoMessageC.class, protoMessageC);
  }
}
