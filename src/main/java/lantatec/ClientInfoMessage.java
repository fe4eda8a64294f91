/*
 * Protobuf-lite message with no declared fields that answers the runtime's reflective requests
 * through dynamicMethod. One default instance is built and registered when the class initializes.
 * That instance backs the builder factory, the parser and the message info. The parser is created
 * lazily and then shared by all callers.
 */
package lantatec;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class ClientInfoMessage extends GeneratedMessageLite<ClientInfoMessage, ModelRequestBuilder> implements MessageLite {

	@Override
	public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Maps the runtime's MethodToInvoke constants to 1-based case numbers, so the enum's
        // declaration order decides which case runs. Requests without a case, such as number 2,
        // return null.
        int method = methodToInvoke.ordinal() + 1;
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
				Parser parser = PARSER;
				if (parser == null) {
					synchronized (ClientInfoMessage.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			case 3:
				return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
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
		return (ModelRequestBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	private static final ClientInfoMessage DEFAULT_INSTANCE;
	static {
		ClientInfoMessage clientInfoMessage = new ClientInfoMessage();
		DEFAULT_INSTANCE = clientInfoMessage;
		GeneratedMessageLite.registerDefaultInstance(ClientInfoMessage.class, clientInfoMessage);
	}
	private static volatile Parser<ClientInfoMessage> PARSER;
}
