/*
 * Lite message with three int fields whose runtime operations all go through dynamicMethod. A
 * static block registers its default instance with LiteMessage, and a parser is created on first
 * request.
 */
package lantatec;

import com.google.android.gms.internal.mlkit_vision_digital_ink.t1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2;

public final class ModelMessage extends LiteMessage<ModelMessage, ModelMessageBuilder>
    implements LiteMessageOrBuilder {

  // Field names are referenced by the message schema.
  private int zzg;
  private int zzh;
  private int zzi;

  @Override
  public final Object dynamicMethod(int methodToInvoke, Object arg1, Object arg2) {
    // The switch is on methodToInvoke minus one. So 1 returns the byte 1, 3 the message info, 4 a
    // new instance, 5 a builder, 6 the default instance and 7 the parser. A value of 2, or any
    // value outside 1..7, returns null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects2 = {
            "", "",
            t1_2.j(),
            "",
            v0_2.j()
        };
        return newMessageInfo(DEFAULT_INSTANCE, "", objects2);
      case 3:
        return new ModelMessage();
      case 4:
        return new ModelMessageBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        MessageParser<ModelMessage> parser = PARSER;
        // Double-checked locking: the volatile PARSER is read again inside the lock, so only one
        // DefaultParser is stored even when several threads race here.
        if (parser == null) {
          synchronized (ModelMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        return null;
    }
  }

  public ModelMessage() {
  }

  // === Private internal fields ===
  private static volatile MessageParser<ModelMessage> PARSER;
  private static final ModelMessage DEFAULT_INSTANCE = new ModelMessage();

  static {
    // Runs during class initialization after DEFAULT_INSTANCE is assigned, because static
    // initializers run in textual order.
    LiteMessage.registerDefaultInstance(ModelMessage.class, DEFAULT_INSTANCE);
  }

  public static ModelMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

}
