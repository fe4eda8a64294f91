package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.binding.util.ViewFinder;

/**
 * Binds one layout whose ten child views are all required. The root is passed in, not looked up.
 */
public final class ScrollableListBinding {
    public final ConstraintLayout root;

    public final AppCompatImageButton backButton;

    public final ConstraintLayout topLayout;

    public final PlayerView playerView;

    public final RecyclerView recyclerView;

    public final AppCompatImageView firstImage;

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ScrollView scrollView;

    public final AppCompatImageView secondImage;

    public final AppCompatTextView titleText;

    /**
     * Order matters. The two layouts and the two images share types, so a swap compiles and binds
     * the wrong view.
     */
    public ScrollableListBinding(ConstraintLayout root, AppCompatImageButton backButton,
                                 ConstraintLayout topLayout, PlayerView playerView, RecyclerView recyclerView,
                                 AppCompatImageView firstImage, ConstraintLayout firstLayout,
                                 ConstraintLayout secondLayout, ScrollView scrollView,
                                 AppCompatImageView secondImage, AppCompatTextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.topLayout = topLayout;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.firstImage = firstImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.scrollView = scrollView;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ScrollableListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated detached so parent keeps supplying layout params, and the inflated view, not
        // parent, reaches bind.
        View root = inflater.inflate(2131558582, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. The view is attached before
            // bind, so a bind failure leaves it in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollableListBinding bind(View rootView) {
        // A missing view breaks out with its id, which is reported in the exception.
        int id;
        // Views are checked in this order, and only the first one missing is reported.
        missingId: {
            id = 2131362136;
            AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findChildView(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131362899;
            ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131363302;
            PlayerView playerView = (PlayerView) ViewFinder.findChildView(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = 2131363387;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363396;
            AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131363398;
            ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131363399;
            ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131363526;
            // This cast throws ClassCastException if the id names a view that is not a ScrollView.
            ScrollView scrollView = (ScrollView) ViewFinder.findChildView(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363778;
            AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131363782;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws.
            return new ScrollableListBinding((ConstraintLayout) rootView, backButton, topLayout,
                    playerView, recyclerView, firstImage, firstLayout, secondLayout, scrollView,
                    secondImage, titleText);
        }
        // id still holds the failed lookup here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
