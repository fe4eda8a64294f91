/*
 * Binds the shimmer_loading layout, a ShimmerLayout whose one required child is an include bound
 * through DividerGroupBinding. bind casts the top view, finds the include and either returns the
 * binding or throws, naming contentBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.org.ralretec.edu.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;
import androidx.viewbinding.ViewBindings;

public final class ShimmerLoadingBinding {
    public final ShimmerLayout shimmerContent;
    /**
     * shimmerRoot and shimmerContent hold the same ShimmerLayout, since bind passes the top view
     * for both.
     */
    public final ShimmerLayout shimmerRoot;
    public final DividerGroupBinding contentBinding;

    public ShimmerLoadingBinding(ShimmerLayout shimmerRoot, ShimmerLayout shimmerContent, DividerGroupBinding contentBinding) {
        this.shimmerRoot = shimmerRoot;
        this.shimmerContent = shimmerContent;
        this.contentBinding = contentBinding;
    }

    public ShimmerLayout getRoot() {
        return shimmerRoot;
    }

    public static ShimmerLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.shimmer_loading, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static ShimmerLoadingBinding bind(View view) {
        ShimmerLayout root = (ShimmerLayout) view;
        View contentView = ViewBindings.findChildViewById(view, R.id.contentBinding);
        if (contentView != null) {
            return new ShimmerLoadingBinding(root, root, DividerGroupBinding.bind(contentView));
        }
        // With a single required child the failing id is always R.id.contentBinding, so no id
        // variable is needed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contentBinding)));
    }
}
