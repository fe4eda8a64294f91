/*
 * Supplies a value by reading from a ServiceSource getter. get casts that getter to
 * ServiceSourceProvider, so any other ValueGetter implementation makes get throw
 * ClassCastException.
 */
package lantatec;

public final class ServiceProvider implements ValueGetter {
    public final ValueGetter<ServiceSource> source;

    public ServiceProvider(ValueGetter<ServiceSource> valueGetter) {
        this.source = valueGetter;
    }

    @Override // lantatec.ValueGetter
    public final Object get() {
        return ((ServiceSourceProvider) this.source).get();
    }
}
