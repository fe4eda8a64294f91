package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import br.org.ralretec.edu.R;

/**
 * View binding for the {@code video_player_caption} layout: a video with a caption under it and
 * an action button (QuizStartFragment).
 */
public final class VideoPlayerBinding {
    public final ConstraintLayout root;

    public final PlayerView playerView;

    public final AppCompatTextView captionText;

    public final AppCompatButton actionButton;

    public VideoPlayerBinding(ConstraintLayout root, PlayerView playerView,
            AppCompatTextView captionText, AppCompatButton actionButton) {
        this.root = root;
        this.playerView = playerView;
        this.captionText = captionText;
        this.actionButton = actionButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_player_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoPlayerBinding bind(View rootView) {
        int[] ids = {R.id.playerView, R.id.captionText, R.id.actionButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new VideoPlayerBinding((ConstraintLayout) rootView, (PlayerView) views[0],
                (AppCompatTextView) views[1], (AppCompatButton) views[2]);
    }
}
