/*
 * Message with two string-keyed maps and a repeated point list, each starting as an empty
 * collection. Static helpers swap in a mutable copy before changing one of them, and readers get
 * unmodifiable views. dynamicMethod serves framework requests numbered from 1, including a lazily
 * created parser.
 */
package lantatec;

import java.util.Collections;
import java.util.Map;

public final class StrokeMessage extends GeneratedMessageLite<StrokeMessage, StrokeBuilder> implements MessageLite {
  private static final StrokeMessage DEFAULT_INSTANCE;
  private static volatile MessageParser<StrokeMessage> PARSER;
  private ProtoMap<String, PointEntry> pointMap_ = ProtoMap.emptyMap();
  private ProtoMap<String, StrokeEntry> strokeMap_ = ProtoMap.emptyMap();
  private ProtoList<PointEntry> pointList_ = GeneratedMessageLite.emptyProtobufList();

  public static StrokeBuilder newBuilder() {
    return (StrokeBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Map mutablePointMap(StrokeMessage message) {
    // A copy is made only when the map is not mutable; later calls return the same live map, so
    // writes through it change this message.
    if (!message.pointMap_.isMutable()) {
      message.pointMap_ = message.pointMap_.mutableCopy();
    }
    return message.pointMap_;
  }

  public static void addAllPoints(StrokeMessage message, Iterable iterable) {
    ProtoList<PointEntry> pointList = message.pointList_;
    if (!pointList.isModifiable()) {
      // An unmodifiable list is replaced by a mutable copy before appending, so the old list is
      // left as it was.
      message.pointList_ = GeneratedMessageLite.mutableCopy(pointList);
    }
    ListUtil.addAll(iterable, message.pointList_);
  }

  public static void clearPoints(StrokeMessage message) {
    // Clearing swaps in an empty list rather than emptying the current one in place.
    message.pointList_ = GeneratedMessageLite.emptyProtobufList();
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] objects = {"", PointMapDefaults.entry, "", StrokeMapDefaults.entry, "", PointEntry.class};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new StrokeMessage();
      case 4:
        return new StrokeBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // This is the same double-checked lazy parser creation as the other message classes,
        // relying on the volatile PARSER.
        MessageParser<StrokeMessage> parser = PARSER;
        if (parser == null) {
          synchronized (StrokeMessage.class) {
            parser = PARSER;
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

  public final Map<String, PointEntry> getPointMap() {
    // Returns a read-only view; point-map changes go through mutablePointMap instead.
    return Collections.unmodifiableMap(this.pointMap_);
  }

  public final Map<String, StrokeEntry> getStrokeMap() {
    return Collections.unmodifiableMap(this.strokeMap_);
  }

  static {
    StrokeMessage strokeMessage = new StrokeMessage();
    DEFAULT_INSTANCE = strokeMessage;
    GeneratedMessageLite.registerDefaultInstance(StrokeMessage.class, strokeMessage);
  }

  public static StrokeMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * This method is static and returns the same default instance as getDefaultInstance.
   */
  public static StrokeMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
