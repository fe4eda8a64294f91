/*
 * Stateless singleton that maps a StrokeMessage to the message its builder yields after reset().
 */
package lantatec;

public final class ProtoTransformer implements Transformer {

	public static final ProtoTransformer INSTANCE = new ProtoTransformer();

	@Override
	public final Object apply(Object o) {
		StrokeBuilder builder = ((StrokeMessage) o).n();
		builder.reset();
		return (StrokeMessage) builder.o();
	}
}
