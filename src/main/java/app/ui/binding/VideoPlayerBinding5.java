/*
 * Provides typed references to a ConstraintLayout screen holding two buttons, a guideline, a
 * Lottie animation view and an ExoPlayer PlayerView. inflate builds the tree from a layout
 * resource and passes its root to bind. bind looks up each child by id in order and throws with
 * the first absent id's resource name. Otherwise it builds the holder, in which contentLayout and
 * rootLayout refer to the same root object. bind only finds these views: it starts no animation
 * and sets no player.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding5 {
    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    /**
     * Holds the same object as rootLayout, because bind assigns the root view to it directly
     * rather than searching for it.
     */
    public final ConstraintLayout contentLayout;

    public final Guideline guideline;

    public final LottieAnimationView animationView;

    public final PlayerView playerView;

    /**
     * The view given to bind; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    public VideoPlayerBinding5(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
            @NonNull Guideline guideline, @NonNull ConstraintLayout contentLayout,
            @NonNull LottieAnimationView animationView, @NonNull PlayerView playerView) {
        this.rootLayout = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.playerView = playerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Returns a holder with every field set, or throws for the first missing child.
     */
    @NonNull
    public static VideoPlayerBinding5 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = 2131362210;
            AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362210);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362228;
            AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362228);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362782;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362782);
            if (guideline == null) {
                break missingId;
            }

            // findChildViewById never returns the root itself, so the root is taken directly here.
            // No id is set for this step because it cannot fail. A later failure still reports
            // that later lookup's id.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = 2131363057;
            // Cast before the null check. A view at this id of another class throws
            // ClassCastException, not the missing-view error.
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363057);
            if (animationView == null) {
                break missingId;
            }

            id = 2131363302;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, 2131363302);
            if (playerView == null) {
                break missingId;
            }

            // The root is cast again here and passed twice: once as rootLayout and once as
            // contentLayout.
            return new VideoPlayerBinding5((ConstraintLayout) rootView, primaryButton, secondaryButton, guideline, contentLayout, animationView, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VideoPlayerBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the parent, if given, only supplies layout params. addView
        // below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558677, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
