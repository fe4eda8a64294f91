/*
 * Wraps the player frame layout, exposing an ExoPlayer PlayerView and an ImageView under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which looks both views up,
 * player first, and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.org.ralretec.edu.R;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.binding.util.ViewFinder;

public final class PlayerImageBinding {
    public final ConstraintLayout root;

    public final PlayerView player;

    public final ImageView image;

    public PlayerImageBinding(ConstraintLayout root, PlayerView player, ImageView image) {
        this.root = root;
        this.player = player;
        this.image = image;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * attachToParent true needs a non-null parent, since the view is added by addView after
     * inflation rather than by the inflater.
     */
    public static PlayerImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_frame_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks player_view before player_image, so if both are missing the exception names
     * player_view; the root cast happens only once both are found.
     */
    public static PlayerImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.player_view;
            PlayerView player = (PlayerView) ViewFinder.findChildView(rootView, R.id.player_view);
            if (player == null) {
                break missingId;
            }

            id = R.id.player_image;
            ImageView image = (ImageView) ViewFinder.findChildView(rootView, R.id.player_image);
            if (image == null) {
                break missingId;
            }

            return new PlayerImageBinding((ConstraintLayout) rootView, player, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
