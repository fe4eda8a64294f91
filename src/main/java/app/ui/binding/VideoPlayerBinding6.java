/*
 * Binds a video layout to its two guidelines, its player, an action button and a caption. inflate
 * creates the tree and passes its root to bind, which finds the children in order and fails with a
 * NullPointerException naming the first id whose lookup returns null. controlsLayout is not looked
 * up: it is the root itself, so root and controlsLayout refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.binding.util.ViewFinder;

public final class VideoPlayerBinding6 {

    public final ConstraintLayout root;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ConstraintLayout controlsLayout;
    public final PlayerView playerView;
    public final AppCompatButton actionButton;
    public final AppCompatTextView captionText;

    public VideoPlayerBinding6(ConstraintLayout root, Guideline topGuideline, Guideline bottomGuideline,
            ConstraintLayout controlsLayout, PlayerView playerView, AppCompatButton actionButton,
            AppCompatTextView captionText) {
        this.root = root;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.controlsLayout = controlsLayout;
        this.playerView = playerView;
        this.actionButton = actionButton;
        this.captionText = captionText;
    }

    public static VideoPlayerBinding6 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A null parent works only with attachToParent false, because the root is added by calling
        // addView on parent.
        View root = inflater.inflate(2131558678, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoPlayerBinding6 bind(View rootView) {
        int id;
        missingId: {
            Guideline topGuideline = (Guideline) ViewFinder.findChildView(rootView, 2131362759);
            if (topGuideline == null) {
                id = 2131362759;
                break missingId;
            }

            Guideline bottomGuideline = (Guideline) ViewFinder.findChildView(rootView, 2131362782);
            if (bottomGuideline == null) {
                id = 2131362782;
                break missingId;
            }

            // There is no lookup and no null check here. The root is reused as controlsLayout, so
            // changes made through either field affect the same view.
            ConstraintLayout controlsLayout = (ConstraintLayout) rootView;

            PlayerView playerView = (PlayerView) ViewFinder.findChildView(rootView, 2131363302);
            if (playerView == null) {
                id = 2131363302;
                break missingId;
            }

            AppCompatButton actionButton = (AppCompatButton) ViewFinder.findChildView(rootView, 2131363642);
            if (actionButton == null) {
                id = 2131363642;
                break missingId;
            }

            AppCompatTextView captionText = (AppCompatTextView) ViewFinder.findChildView(rootView, 2131363787);
            if (captionText == null) {
                id = 2131363787;
                break missingId;
            }

            // root and controlsLayout receive the same object, cast twice from rootView.
            return new VideoPlayerBinding6((ConstraintLayout) rootView, topGuideline, bottomGuideline, controlsLayout,
                    playerView, actionButton, captionText);
        }
        // Only breaks lead here. For example, if both guidelines resolve but the player lookup
        // returns null, id is 2131363302 and the button and caption are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
