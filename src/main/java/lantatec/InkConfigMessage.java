/*
 * GeneratedMessageLite message with two int fields, allowlist and blacklist, plus presence bits in
 * bitField0. E follows the same numbered dispatch as the other messages here: 1 byte 1, 3 message
 * info, 4 a new instance, 5 a new DataFileBuilder, 6 the default instance, 7 the shared parser.
 */
package lantatec;

public final class InkConfigMessage extends GeneratedMessageLite<InkConfigMessage, DataFileBuilder> implements MessageLite {
	private int bitField0;

	@Override
	public final Object E(int method, Object arg0, Object arg1) {
		switch (method) {
			case 1:
				return (byte) 1;
			case 4:
				return new InkConfigMessage();
			case 5:
				return new DataFileBuilder(null);
			case 6:
				return DEFAULT_INSTANCE;
			case 7:
				MessageParser parser = PARSER;
				if (parser == null) {
					// The class lock plus a second read of the volatile PARSER stop racing first
					// callers from building two parsers.
					synchronized (InkConfigMessage.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new ParserWrapper<>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			case 3:
				Object[] info = {"", "", "", com.google.android.gms.internal.mlkit_vision_digital_ink.s0_2.j()};
				return GeneratedMessageLite.C(DEFAULT_INSTANCE, "", info);
			default:
				return null;
		}
	}

	public static InkConfigMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static final InkConfigMessage DEFAULT_INSTANCE;
	static {
		InkConfigMessage inkConfigMessage = new InkConfigMessage();
		DEFAULT_INSTANCE = inkConfigMessage;
		GeneratedMessageLite.D(InkConfigMessage.class, inkConfigMessage);
	}
	private static volatile MessageParser<InkConfigMessage> PARSER;
	private int allowlist;
	private int blacklist;
}
