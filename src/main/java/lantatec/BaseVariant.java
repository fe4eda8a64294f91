package lantatec;

/** Base of {@link SingleVariant}. */
public abstract class BaseVariant {
	public BaseVariant(VariantAccess access) {
	}
}
