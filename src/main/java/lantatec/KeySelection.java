/*
 * Captures a KeySelectionBuilder's context, backend, tag, key filter and enabled supplier in final
 * fields, read through the builder's static getters.
 */
package lantatec;

import android.content.Context;

import com.google.protobuf.MessageLite;

/** The keys a {@link KeySelectionBuilder} was set up for, as built. */
public final class KeySelection<T extends MessageLite> {
    public final Context context;
    public final TaskExecutorService backend;
    public final String tag;
    public final KeyFilterHolder keyFilter;
    /**
     * Not called here; the supplier is kept so the selection's enabled state is asked for when it
     * is read.
     */
    public final ValueSupplier2<Boolean> enabledSupplier;

    /**
     * The second argument is never read; every field is taken once, at construction.
     */
    public KeySelection(KeySelectionBuilder<T> builder, Object unused) {
        this.context = KeySelectionBuilder.getContext(builder);
        this.backend = KeySelectionBuilder.getBackend(builder);
        this.tag = KeySelectionBuilder.getTag(builder);
        this.keyFilter = KeySelectionBuilder.getKeyFilter(builder);
        this.enabledSupplier = KeySelectionBuilder.getEnabledSupplier(builder);
    }
}
