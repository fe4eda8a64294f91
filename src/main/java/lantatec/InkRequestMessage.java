/*
 * GeneratedMessageLite message carrying header and metadata submessages, a long timestampMicros
 * and two repeated PointMessage lists, with presence bits in bitField0. Its E dispatcher returns
 * byte 1 for request 1, message info for 3, a fresh instance for 4, an InkRequestBuilder for 5,
 * the default instance for 6 and the shared parser for 7. Other requests give null.
 */
package lantatec;

public final class InkRequestMessage extends GeneratedMessageLite<InkRequestMessage, InkRequestBuilder> implements MessageLite {
	private int bitField0;

	@Override
	public final Object E(int method, Object arg0, Object arg1) {
		switch (method) {
			case 1:
				return (byte) 1;
			case 4:
				return new InkRequestMessage();
			case 5:
				return new InkRequestBuilder(null);
			case 6:
				return DEFAULT_INSTANCE;
			case 7:
				MessageParser parser = PARSER;
				if (parser == null) {
					synchronized (InkRequestMessage.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new ParserWrapper<>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			case 3:
				Object[] info = {"", "", "", "", PointMessage.class, "", PointMessage.class, ""};
				return GeneratedMessageLite.C(DEFAULT_INSTANCE,
						"",
						info);
			default:
				return null;
		}
	}

	public static InkRequestMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static final InkRequestMessage DEFAULT_INSTANCE;
	static {
		// Created and registered during class initialization, before any E call can return it.
		InkRequestMessage inkRequestMessage = new InkRequestMessage();
		DEFAULT_INSTANCE = inkRequestMessage;
		GeneratedMessageLite.D(InkRequestMessage.class, inkRequestMessage);
	}
	private MetadataMessage metadata;
	private static volatile MessageParser<InkRequestMessage> PARSER;

	private ProtoList<PointMessage> points = GeneratedMessageLite.z();
	private ProtoList<PointMessage> strokes = GeneratedMessageLite.z();
	private HeaderMessage header;
	private long timestampMicros;
}
