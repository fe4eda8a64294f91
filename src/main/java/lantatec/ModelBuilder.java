/*
 * Builder for ModelMessage2. Both constructors start from its default instance, and the access
 * argument is ignored.
 */
package lantatec;

public final class ModelBuilder extends GeneratedBuilderLite<ModelMessage2, ModelBuilder> implements MessageLite {

	public ModelBuilder() {
		super(ModelMessage2.getDefaultInstance());
	}

	public ModelBuilder(ModelBuilderAccess access) {
		super(ModelMessage2.getDefaultInstance());
	}
}
