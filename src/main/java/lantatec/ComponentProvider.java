/*
 * Builds a LantaTecComponent from four ValueGetter sources: context, clock, a String supplier and
 * feature flags. The sources are fixed at construction and are read again on every get.
 */
package lantatec;

import android.content.Context;

public final class ComponentProvider implements ValueGetter<LantaTecComponent> {
    public final ValueGetter<Clock> clockSource;
    public final ValueGetter<Context> contextSource;
    public final ValueGetter<FeatureFlags> flagsSource;
    public final ValueGetter<Supplier<String>> valueSource;

    public ComponentProvider(ValueGetter<Context> contextSource, ValueGetter<Clock> clockSource, ValueGetter<Supplier<String>> valueSource, ValueGetter<FeatureFlags> flagsSource) {
        this.contextSource = contextSource;
        this.clockSource = clockSource;
        this.valueSource = valueSource;
        this.flagsSource = flagsSource;
    }

    @Override // lantatec.ValueGetter
    public final LantaTecComponent get() {
        // Each call reads all four sources anew and returns a new component. The fifth constructor
        // argument is always null here.
        return new LantaTecComponent(this.contextSource.get(), this.clockSource.get(), this.valueSource.get(), this.flagsSource.get(), null);
    }
}
