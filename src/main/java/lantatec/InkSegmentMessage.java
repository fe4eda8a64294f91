/*
 * GeneratedMessageLite message holding start and end indices and a repeated list of SegmentMessage
 * entries, with presence bits in bitField0. E answers numbered runtime requests, returning a new
 * instance, a MessageBuilder, the registered default instance or a lazily created parser.
 */
package lantatec;

public final class InkSegmentMessage extends GeneratedMessageLite<InkSegmentMessage, MessageBuilder> implements MessageLite {
	private int bitField0;
	private ProtoList<SegmentMessage> strokes = GeneratedMessageLite.z();

	@Override
	public final Object E(int method, Object arg0, Object arg1) {
		switch (method) {
			case 1:
				return (byte) 1;
			case 4:
				return new InkSegmentMessage();
			case 5:
				return new MessageBuilder(null);
			case 6:
				return DEFAULT_INSTANCE;
			case 7:
				MessageParser parser = PARSER;
				if (parser == null) {
					synchronized (InkSegmentMessage.class) {
						parser = PARSER;
						if (parser == null) {
							// Built only once; later calls reuse the parser published through the
							// volatile field.
							parser = new ParserWrapper<>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			case 3:
				// SegmentMessage.class matches the element type of the only repeated list.
				Object[] info = {"", "", "", "", SegmentMessage.class};
				return GeneratedMessageLite.C(DEFAULT_INSTANCE,
						"",
						info);
			default:
				return null;
		}
	}

	public static InkSegmentMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static final InkSegmentMessage DEFAULT_INSTANCE;
	static {
		InkSegmentMessage inkSegmentMessage = new InkSegmentMessage();
		DEFAULT_INSTANCE = inkSegmentMessage;
		GeneratedMessageLite.D(InkSegmentMessage.class, inkSegmentMessage);
	}

	private static volatile MessageParser<InkSegmentMessage> PARSER;

	private int endIndex;

	private int startIndex;
}
