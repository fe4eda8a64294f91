/*
 * GeneratedMessageLite message with name, label, count, a config submessage and a unit-type
 * number; bitField0 records which optional fields were set. The getters never return null for the
 * submessage or the enum: they substitute the default ConfigMessage or UNSPECIFIED. E provides the
 * same numbered runtime dispatch as the other messages here, including a lazily built shared
 * parser.
 */
package lantatec;

public final class InkRecognitionOptionsMessage extends GeneratedMessageLite<InkRecognitionOptionsMessage, RecognitionOptionsBuilder2> implements MessageLite {
	private int bitField0;
	private String name = "";
	private ConfigMessage config;
	private String label = "";

	@Override
	public final Object E(int method, Object arg0, Object arg1) {
		switch (method) {
			case 1:
				return (byte) 1;
			case 4:
				return new InkRecognitionOptionsMessage();
			case 5:
				return new RecognitionOptionsBuilder2(null);
			case 6:
				return DEFAULT_INSTANCE;
			case 7:
				MessageParser parser = PARSER;
				if (parser == null) {
					synchronized (InkRecognitionOptionsMessage.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new ParserWrapper<>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			case 3:
				Object[] info = {"", "", "", "", "",
						com.google.android.gms.internal.mlkit_vision_digital_ink.l3_2.j(), ""};
				return GeneratedMessageLite.C(DEFAULT_INSTANCE,
						"",
						info);
			default:
				return null;
		}
	}

	public static InkRecognitionOptionsMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final com.google.android.gms.internal.mlkit_vision_digital_ink.l3_2 getUnitType() {
		// Converts the stored number through g. Whenever g yields null, UNSPECIFIED is returned
		// instead.
		com.google.android.gms.internal.mlkit_vision_digital_ink.l3_2 result = com.google.android.gms.internal.mlkit_vision_digital_ink.l3_2.g(unitType);
		return result == null ? com.google.android.gms.internal.mlkit_vision_digital_ink.l3_2.UNSPECIFIED : result;
	}

	private static final InkRecognitionOptionsMessage DEFAULT_INSTANCE;
	static {
		InkRecognitionOptionsMessage inkRecognitionOptionsMessage = new InkRecognitionOptionsMessage();
		DEFAULT_INSTANCE = inkRecognitionOptionsMessage;
		GeneratedMessageLite.D(InkRecognitionOptionsMessage.class, inkRecognitionOptionsMessage);
	}

	public final int getCount() {
		return count;
	}
	private int count;

	public final String getLabel() {
		return label;
	}

	public final String getName() {
		return name;
	}

	public final ConfigMessage getConfig() {
		ConfigMessage result = config;
		// An unset config reads as the shared default instance, so callers need no null check.
		return result == null ? ConfigMessage.getDefaultInstance() : result;
	}

	public final boolean hasLabel() {
		// Presence bits are 2 for name, 8 for count and 16 for label. For example, bitField0 = 18
		// makes hasLabel and hasName true and hasCount false.
		return (bitField0 & 16) != 0;
	}

	public final boolean hasName() {
		return (bitField0 & 2) != 0;
	}
	private static volatile MessageParser<InkRecognitionOptionsMessage> PARSER;

	public final boolean hasCount() {
		return (bitField0 & 8) != 0;
	}
	private int unitType;
}
