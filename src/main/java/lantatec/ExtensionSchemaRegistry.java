/*
 * Holds the lite extension schema, and the full one when the full runtime class can be loaded and
 * constructed reflectively.
 */
package lantatec;

public final class ExtensionSchemaRegistry {

	public static final ExtensionSchema<?> LITE = new ExtensionSchemaLite();
	public static final ExtensionSchema<?> FULL = loadSchemaForFullRuntime();

	private static ExtensionSchema<?> loadSchemaForFullRuntime() {
		try {
			Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
			return (ExtensionSchema<?>) clazz.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			// Any failure to load or construct leaves FULL null, which defers the error to
			// getFullSchemaOrThrow.
			return null;
		}
	}

	public static ExtensionSchema<?> getFullSchemaOrThrow() {
		if (FULL != null) {
			return FULL;
		}
		throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
	}

	public static ExtensionSchema<?> getLiteSchema() {
		return LITE;
	}

}
