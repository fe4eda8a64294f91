package lantatec;

/** Selects the constructor of a {@link BaseVariant} subclass. */
public interface VariantAccess {
}
