package app.ui.binding.util;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View lookups for the binding classes. The child lookups search below the root only, as the
 * generated bindings do; findViewById also matches the root itself.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @Nullable
    public static View findChildViewById(@NonNull View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    @Nullable
    public static View findChildView(@NonNull View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }

    @Nullable
    public static View find(@NonNull View rootView, @IdRes int id) {
        return findChildViewById(rootView, id);
    }

    @Nullable
    public static View findViewById(@NonNull View rootView, @IdRes int id) {
        return rootView.findViewById(id);
    }
}
