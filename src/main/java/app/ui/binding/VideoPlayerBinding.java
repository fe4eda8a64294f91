/*
 * Binds the video_player layout: a play button, an ExoPlayer PlayerView and two Guidelines under a
 * ConstraintLayout root. bind requires all four children and throws, naming the first missing id.
 * inflate creates the view tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding {
    public final AppCompatButton playButton;
    public final PlayerView playerView;
    /**
     * Guidelines are layout-only helpers, yet bind requires them like the visible views, so
     * removing one from the layout breaks bind.
     */
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final ConstraintLayout root;

    public VideoPlayerBinding(ConstraintLayout root, AppCompatButton playButton, Guideline startGuideline, Guideline endGuideline, PlayerView playerView) {
        this.root = root;
        this.playButton = playButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.playerView = playerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.video_player, parent, false);
        // With attach false the inflated view is returned without a parent; with attach true,
        // parent must not be null.
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static VideoPlayerBinding bind(View view) {
        int id;
        AppCompatButton playButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.playButton);
        if (playButton != null) {
            // Checks run in the order playButton, startGuideline, endGuideline, then playerView.
            Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.startGuideline);
            if (startGuideline != null) {
                Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.endGuideline);
                if (endGuideline != null) {
                    // The PlayerView is looked up last, so a layout missing both it and
                    // endGuideline reports endGuideline.
                    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.playerView);
                    if (playerView != null) {
                        return new VideoPlayerBinding((ConstraintLayout) view, playButton, startGuideline, endGuideline, playerView);
                    }
                    id = R.id.playerView;
                } else {
                    id = R.id.endGuideline;
                }
            } else {
                id = R.id.startGuideline;
            }
        } else {
            id = R.id.playButton;
        }
        // getResourceName turns the int id into its package-qualified name, so the message shows a
        // readable id rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
