/*
 * Exposes the Android Context held by a ContextSource, both through a typed getter and as a
 * ValueGetter value.
 */
package lantatec;

import android.content.Context;

public final class ContextProvider implements ValueGetter {

    public final ContextSource contextSource;

    public ContextProvider(ContextSource contextSource) {
        this.contextSource = contextSource;
    }

    public final Context getContext() {
        Context context = this.contextSource.getContext();
        NullChecks.checkNotNull(context);
        return context;
    }

    /**
     * Same lookup and check as getContext, returned as Object to meet the ValueGetter contract.
     */
    @Override
    public final Object get() {
        Context context = this.contextSource.getContext();
        NullChecks.checkNotNull(context);
        return context;
    }
}
