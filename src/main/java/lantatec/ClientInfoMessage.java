package lantatec;

public final class ClientInfoMessage extends GeneratedMessageLite<ClientInfoMessage, ModelRequestBuilder> implements MessageLite {

	@Override
	public final Object E(int method, Object arg0, Object arg1) {
		switch (method) {
			case 1:
				return (byte) 1;
			case 4:
				return new ClientInfoMessage();
			case 5:
				return new ModelRequestBuilder(null);
			case 6:
				return DEFAULT_INSTANCE;
			case 7:
				MessageParser parser = PARSER;
				if (parser == null) {
					synchronized (ClientInfoMessage.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new ParserWrapper<>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			case 3:
				return GeneratedMessageLite.C(DEFAULT_INSTANCE,
						"",
						null);
			default:
				return null;
		}
	}

	public static ClientInfoMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static ModelRequestBuilder newBuilder() {
		return (ModelRequestBuilder) DEFAULT_INSTANCE.m();
	}

	private static final ClientInfoMessage DEFAULT_INSTANCE;
	static {
		ClientInfoMessage clientInfoMessage = new ClientInfoMessage();
		DEFAULT_INSTANCE = clientInfoMessage;
		GeneratedMessageLite.D(ClientInfoMessage.class, clientInfoMessage);
	}
	private static volatile MessageParser<ClientInfoMessage> PARSER;
}
