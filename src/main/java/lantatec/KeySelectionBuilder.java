/*
 * Fluent builder that gathers a context, a backend, an optional tag, a key filter and an enabled
 * supplier, then hands itself to KeySelection. Its static getters expose each gathered value of a
 * given builder. build only succeeds after forAllKeys has set enabledFlag.
 */
package lantatec;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.protobuf.MessageLite;

public final class KeySelectionBuilder<T extends MessageLite> {
    public final Context context;
    public final TaskExecutorService backend;
    /**
     * Stays null unless setTag is called.
     */
    public String tag;
    public boolean enabledFlag;
    public KeyFilterHolder keyFilter;
    public ValueSupplier2<Boolean> enabledSupplier;

    /**
     * enabledFlag starts false, and enabledSupplier defaults to Defaults.ALWAYS_ENABLED, so a
     * builder that never calls setEnabledSupplier keeps that default.
     */
    public KeySelectionBuilder(Context ctx, TaskExecutorService backend, KeySelectionOptions opts) {
        enabledFlag = false;
        enabledSupplier = Defaults.ALWAYS_ENABLED;
        context = ctx;
        this.backend = backend;
    }

    public final KeySelectionBuilder<T> forAllKeys() {
        enabledFlag = true;
        return this;
    }

    public final KeySelectionBuilder<T> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Each call wraps the filter in a new KeyFilterHolder and replaces any earlier one; without a
     * call keyFilter stays null.
     */
    public final KeySelectionBuilder<T> setKeyFilter(KeyFilter<T> keyfilter) {
        keyFilter = new KeyFilterHolder(keyfilter);
        return this;
    }

    public final KeySelectionBuilder<T> setEnabledSupplier(ValueSupplier2<Boolean> enabledSupplier) {
        this.enabledSupplier = enabledSupplier;
        return this;
    }

    public final KeySelection<T> build() {
        // forAllKeys is the only method here that sets enabledFlag, so without it checkArgument
        // throws IllegalArgumentException with this message.
        Preconditions.checkArgument(
                enabledFlag, "Must specify either forKeys(...) or forAllKeys() before calling build().");
        return new KeySelection<>(this, null);
    }

    public static Context getContext(KeySelectionBuilder keySelectionBuilder) {
        return keySelectionBuilder.context;
    }

    public static TaskExecutorService getBackend(KeySelectionBuilder keySelectionBuilder) {
        return keySelectionBuilder.backend;
    }

    public static String getTag(KeySelectionBuilder keySelectionBuilder) {
        return keySelectionBuilder.tag;
    }

    public static KeyFilterHolder getKeyFilter(KeySelectionBuilder keySelectionBuilder) {
        return keySelectionBuilder.keyFilter;
    }

    public static ValueSupplier2 getEnabledSupplier(KeySelectionBuilder keySelectionBuilder) {
        return keySelectionBuilder.enabledSupplier;
    }
}
