/*
 * Builds two schema holders at class load. The full one is created reflectively from
 * com.google.protobuf.NewInstanceSchemaFull and is null if loading, instantiating or casting it
 * throws; the lite one is a plain new EmptyHolder4.
 */
package lantatec;

public final class SchemaLoader {
    public static final EmptyHolder4 fullSchema = loadSchemaForFullRuntime();
    public static final EmptyHolder4 liteSchema = new EmptyHolder4();

    public static EmptyHolder4 getFullSchema() {
        return fullSchema;
    }

    public static EmptyHolder4 getLiteSchema() {
        return liteSchema;
    }

    private static EmptyHolder4 loadSchemaForFullRuntime() {
        try {
            return (EmptyHolder4) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
