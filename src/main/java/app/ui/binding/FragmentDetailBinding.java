/*
 * View-binding holder for a ConstraintLayout screen with eleven required child views, among them a
 * RecyclerView, a PlayerView and several image and container views. The one-argument inflate
 * delegates to the three-argument one with no parent, and that one inflates the layout and passes
 * its root to bind. bind searches the root for each child by id, with one nested check per child,
 * and builds the holder only if every lookup succeeds. The first missing view stops the search and
 * is named in a NullPointerException. The constructor only stores references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentDetailBinding {

    /**
     * The view bind was called with, which is the inflated layout's root when reached through
     * inflate.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView primaryImage;

    @NonNull
    public final AppCompatImageView secondaryImage;

    @NonNull
    public final ConstraintLayout secondaryContainer;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final ConstraintLayout backContainer;

    @NonNull
    public final ConstraintLayout overlayContainer;

    @NonNull
    public final AppCompatImageView titleIcon;

    @NonNull
    public final AppCompatTextView titleText;

    public FragmentDetailBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final RecyclerView recyclerView,
            @NonNull final ConstraintLayout container,
            @NonNull final AppCompatImageView primaryImage,
            @NonNull final AppCompatImageView secondaryImage,
            @NonNull final ConstraintLayout secondaryContainer,
            @NonNull final PlayerView playerView,
            @NonNull final AppCompatImageView backImage,
            @NonNull final ConstraintLayout backContainer,
            @NonNull final ConstraintLayout overlayContainer,
            @NonNull final AppCompatImageView titleIcon,
            @NonNull final AppCompatTextView titleText
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.container = container;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.secondaryContainer = secondaryContainer;
        this.playerView = playerView;
        this.backImage = backImage;
        this.backContainer = backContainer;
        this.overlayContainer = overlayContainer;
        this.titleIcon = titleIcon;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Convenience overload for callers that attach the returned root themselves.
     */
    @NonNull
    public static FragmentDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not generated from any container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDetailBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, which is what bind needs.
        final View root = inflater.inflate(2131558587, parent, false);
        if (attachToParent) {
            // Attaching happens by hand after inflation, and a null parent with attachToParent
            // true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDetailBinding bind(@NonNull final View view) {
        int id;
        // id tracks the lookup in progress. When a check fails, control drops straight to the
        // throw with id still set to that view. For example, a missing playerView reports its id
        // even though the five views before it were found.
        id = 2131362062;
        // findChildViewById searches the children of view. The cast expects the found view to be a
        // RecyclerView, so a view of another type with this id throws ClassCastException.
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = 2131362080;
            final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = 2131362891;
                final AppCompatImageView primaryImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (primaryImage != null) {
                    id = 2131362898;
                    final AppCompatImageView secondaryImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (secondaryImage != null) {
                        id = 2131362899;
                        final ConstraintLayout secondaryContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (secondaryContainer != null) {
                            id = 2131363302;
                            final PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, id);
                            if (playerView != null) {
                                id = 2131363396;
                                final AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (backImage != null) {
                                    id = 2131363398;
                                    final ConstraintLayout backContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (backContainer != null) {
                                        id = 2131363399;
                                        final ConstraintLayout overlayContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (overlayContainer != null) {
                                            id = 2131363778;
                                            final AppCompatImageView titleIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                            if (titleIcon != null) {
                                                id = 2131363782;
                                                final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null. The root is cast to ConstraintLayout, so
                                                    // bind must receive the layout's root.
                                                    return new FragmentDetailBinding(
                                                            (ConstraintLayout) view,
                                                            recyclerView,
                                                            container,
                                                            primaryImage,
                                                            secondaryImage,
                                                            secondaryContainer,
                                                            playerView,
                                                            backImage,
                                                            backContainer,
                                                            overlayContainer,
                                                            titleIcon,
                                                            titleText
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. getResourceName converts id into its resource name for
        // the message, and an id with no resource makes it throw instead.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(
                        id)));
    }
}
