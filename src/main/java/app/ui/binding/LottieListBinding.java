/*
 * Binds a list screen made of an included header, an animation view, a RecyclerView and an
 * empty-state text. inflate builds the tree and calls bind. bind resolves the header first, turns
 * it into a nested IncludedItemBinding, and then checks the other three children. The first null
 * lookup raises a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.util.ViewFinder;

public final class LottieListBinding {

    public final ConstraintLayout root;
    public final IncludedItemBinding includedHeader;
    public final LottieAnimationView animationView;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public LottieListBinding(ConstraintLayout root, IncludedItemBinding includedHeader,
            LottieAnimationView animationView,
            RecyclerView recyclerView, TextView emptyText) {
        this.root = root;
        this.includedHeader = includedHeader;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * Shortcut with no parent and no attaching, so the returned root is detached.
     */
    public static LottieListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LottieListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout parameters only; it is added to only when attachToParent is true,
        // and then it must not be null.
        View root = inflater.inflate(2131558569, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LottieListBinding bind(View rootView) {
        int id;
        missingId: {
            // The included header is fetched as a plain View because it is passed whole to
            // IncludedItemBinding.bind rather than stored itself.
            View includedHeader = ViewFinder.findChildView(rootView, 2131362999);
            if (includedHeader == null) {
                id = 2131362999;
                break missingId;
            }
            // The nested bind runs before the animation, list and empty-text lookups, so its
            // outcome comes first. Only the binding object it returns is kept.
            IncludedItemBinding binding_includedHeader = IncludedItemBinding.bind(includedHeader);

            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildView(rootView, 2131363058);
            if (animationView == null) {
                id = 2131363058;
                break missingId;
            }

            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, 2131363511);
            if (recyclerView == null) {
                id = 2131363511;
                break missingId;
            }

            TextView emptyText = (TextView) ViewFinder.findChildView(rootView, 2131363776);
            if (emptyText == null) {
                id = 2131363776;
                break missingId;
            }

            // The nested binding, not the header view, is stored, so callers reach the header's
            // children through includedHeader.
            return new LottieListBinding((ConstraintLayout) rootView, binding_includedHeader, animationView,
                    recyclerView, emptyText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
