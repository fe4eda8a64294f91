/*
 * GeneratedMessageLite message holding an id, a finished flag, a metadata submessage and two
 * repeated PointMessage lists, with presence tracked in bitField0. Its E dispatcher answers by
 * request number: 1 gives byte 1, 3 message info, 4 a new instance, 5 a new builder, 6 the
 * registered default instance and 7 a lazily created parser. Other numbers give null.
 */
package lantatec;

public final class InkChunkMessage extends GeneratedMessageLite<InkChunkMessage, InkChunkBuilder> implements MessageLite {

	@Override
	public final Object E(int method, Object arg0, Object arg1) {
		switch (method) {
			case 1:
				return (byte) 1;
			case 4:
				return new InkChunkMessage();
			case 5:
				return new InkChunkBuilder(null);
			case 6:
				return DEFAULT_INSTANCE;
			case 7:
				MessageParser parser = PARSER;
				if (parser == null) {
					// Double-checked locking on the volatile PARSER makes concurrent first calls
					// share one parser.
					synchronized (InkChunkMessage.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new ParserWrapper<>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			case 3:
				Object[] info = {"", "", com.google.android.gms.internal.mlkit_vision_digital_ink.v0_2.j(), "",
						"", PointMessage.class, "", PointMessage.class, ""};
				return GeneratedMessageLite.C(DEFAULT_INSTANCE,
						"",
						info);
			default:
				return null;
		}
	}

	public static InkChunkMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static final InkChunkMessage DEFAULT_INSTANCE;
	static {
		InkChunkMessage inkChunkMessage = new InkChunkMessage();
		DEFAULT_INSTANCE = inkChunkMessage;
		GeneratedMessageLite.D(InkChunkMessage.class, inkChunkMessage);
	}
	private int bitField0;
	private int id;

	private ProtoList<PointMessage> strokes = GeneratedMessageLite.z();
	private boolean finished;
	private static volatile MessageParser<InkChunkMessage> PARSER;
	private MetadataMessage metadata;
	private ProtoList<PointMessage> points = GeneratedMessageLite.z();
}
