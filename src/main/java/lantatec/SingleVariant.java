package lantatec;

public final class SingleVariant extends BaseVariant {

	// The parameter only selects this constructor; its value is not used.
	public SingleVariant(VariantAccess access) {
		super(null);
	}
}
