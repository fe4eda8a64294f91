/*
 * Gives typed access to a layout with a guideline, a player view and a recycler view under a
 * ConstraintLayout root, either through inflate and then bind or through bind alone. A missing
 * child ends bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.binding.util.ViewFinder;

public final class PlayerBinding {
    public final ConstraintLayout root;

    public final Guideline guideline;

    public final PlayerView playerView;

    public final RecyclerView recyclerView;

    public PlayerBinding(ConstraintLayout root, Guideline guideline, PlayerView playerView,
                         RecyclerView recyclerView) {
        this.root = root;
        this.guideline = guideline;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent with attachment off, so the view is inflated without parent layout
     * params and is not attached.
     */
    public static PlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558584, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlayerBinding bind(View rootView) {
        // A missing view breaks out with its id, which is reported in the exception.
        int id;
        // Any break keeps the failed id for the exception below.
        missingId: {
            id = 2131362763;
            Guideline guideline = (Guideline) ViewFinder.findChildView(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // ScrollableListBinding also requires this player view id.
            id = 2131363302;
            PlayerView playerView = (PlayerView) ViewFinder.findChildView(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = 2131363506;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; rootView must be a ConstraintLayout for
            // this cast.
            return new PlayerBinding((ConstraintLayout) rootView, guideline, playerView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
