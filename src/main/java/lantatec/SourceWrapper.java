/*
 * Adapts a ConfigSnapshot to ValueGetter; each get() call invokes source.read().
 */
package lantatec;

public final class SourceWrapper implements ValueGetter {

	public final ConfigSnapshot source;

	public SourceWrapper(ConfigSnapshot source) {
		this.source = source;
	}

	@Override
	public final Object get() {
		return source.read();
	}
}
