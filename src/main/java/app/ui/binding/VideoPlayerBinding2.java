/*
 * Holds typed references to a ConstraintLayout screen containing an ExoPlayer PlayerView, a
 * RecyclerView, a button, two guidelines and a divider. `inflate` builds the layout detached, adds
 * it to the parent if asked, and calls `bind`. `bind` finds the six children in a fixed order. It
 * returns a binding only when all six are present and otherwise throws a NullPointerException
 * naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding2 {
    public final AppCompatButton button;
    public final Guideline bottomGuideline;
    public final View divider;
    public final ConstraintLayout rootView;
    public final PlayerView playerView;
    public final RecyclerView recyclerView;
    public final Guideline topGuideline;

    /**
     * The two Guidelines are adjacent parameters of the same type, so the top and bottom
     * guidelines must be passed in this order or they are silently exchanged.
     */
    public VideoPlayerBinding2(ConstraintLayout rootView, AppCompatButton button, Guideline topGuideline, Guideline bottomGuideline, PlayerView playerView, RecyclerView recyclerView, View divider) {
        this.rootView = rootView;
        this.button = button;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VideoPlayerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root; attaching, if requested, is
        // then done by addView.
        View root = inflater.inflate(2131558661, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoPlayerBinding2 bind(View rootView) {
        String name;
        // `id` is reassigned before each lookup so the exception reports the first child that was
        // not found. The button is looked up under the same id that RecyclerLayoutBinding uses for
        // its save button.
        int id = 2131362220;
        AppCompatButton save_button = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362220);
        if (save_button != null) {
            id = 2131362760;
            Guideline top_guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362760);
            if (top_guideline != null) {
                id = 2131362782;
                // This lookup uses the same id that RecyclerLayoutBinding binds to its
                // endGuideline, but the view found here is stored as bottomGuideline.
                Guideline bottom_guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362782);
                if (bottom_guideline != null) {
                    id = 2131363302;
                    PlayerView player_view = (PlayerView) ViewBindings.findChildViewById(rootView, 2131363302);
                    if (player_view != null) {
                        id = 2131363506;
                        // The RecyclerView must be present before the divider is searched, so a
                        // missing list is reported even if the divider is also absent.
                        RecyclerView recycler_view = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363506);
                        if (recycler_view != null) {
                            id = 2131363929;
                            // The divider is kept as a plain View, so any view type at that id is
                            // accepted.
                            View divider = ViewBindings.findChildViewById(rootView, 2131363929);
                            if (divider != null) {
                                // The root is cast only after all six children are found; a root
                                // that is not a ConstraintLayout fails here with
                                // ClassCastException.
                                return new VideoPlayerBinding2((ConstraintLayout) rootView, save_button, top_guideline, bottom_guideline, player_view, recycler_view, divider);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the id that failed, for example the divider's
        // name when only the divider is missing.
        throw new NullPointerException("Missing required view with ID: ".concat((name = rootView.getResources().getResourceName(id))));
    }
}
