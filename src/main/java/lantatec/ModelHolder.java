/*
 * Wraps the feature-flag supplier in Suppliers.memoize, so the value is computed on the first
 * getValue and reused afterwards.
 */
package lantatec;

public final class ModelHolder {
    public final ValueSupplier2<com.google.android.gms.internal.mlkit_vision_digital_ink.g3_2> lazyValue;

    public ModelHolder(FeatureFlags featureFlags) {
        this.lazyValue = Suppliers.memoize(new ModelSupplier(featureFlags));
    }

    public final com.google.android.gms.internal.mlkit_vision_digital_ink.g3_2 getValue() {
        return this.lazyValue.get();
    }
}
