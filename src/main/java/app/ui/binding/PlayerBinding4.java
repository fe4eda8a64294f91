/*
 * Connects a layout that holds an ExoPlayer PlayerControlView, a RecyclerView, two image views and
 * two guidelines to typed fields. inflate creates the tree, bind finds the six children by id
 * beneath the root, and the constructor stores them. The first child that cannot be found ends
 * binding with an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerBinding4 {
    public final PlayerControlView itemControor;
    public final AppCompatImageView itemFullscreen;
    public final RecyclerView itemList;
    public final Guideline itemLsideGuide;
    public final Guideline itemRsideGuide;
    public final AppCompatImageView itemThumb;
    public final ConstraintLayout rootView;

    /**
     * After the root the order is itemControor, itemLsideGuide, itemRsideGuide, itemThumb,
     * itemList, itemFullscreen. The two guidelines and the two image views share types and would
     * swap silently if reordered.
     */
    public PlayerBinding4(ConstraintLayout constraintLayout, PlayerControlView playerControlView, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, RecyclerView recyclerView, AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.itemControor = playerControlView;
        this.itemLsideGuide = guideline;
        this.itemRsideGuide = guideline2;
        this.itemThumb = appCompatImageView;
        this.itemList = recyclerView;
        this.itemFullscreen = appCompatImageView2;
    }

    /**
     * Each lookup must return non-null before the next one runs. id tracks the current lookup, so
     * the exception names exactly the view that is missing.
     */
    public static PlayerBinding4 bind(View view) {
        int id = 2131362441;
        // itemControor must be a PlayerControlView or a subclass of it, or the cast fails.
        PlayerControlView playerControlView = (PlayerControlView) ViewBindings.findChildViewById(view, id);
        if (playerControlView != null) {
            id = 2131362758;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = 2131362761;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = 2131363396;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = 2131363506;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = 2131363934;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView2 != null) {
                                // The root is cast to ConstraintLayout only here, after all six
                                // children are found.
                                return new PlayerBinding4((ConstraintLayout)view, playerControlView, guideline, guideline2, appCompatImageView, recyclerView, appCompatImageView2);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The view is inflated against viewGroup without attaching it. It is added only when
     * attachToParent is true, which then needs a non-null viewGroup.
     */
    public static PlayerBinding4 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = 2131558577;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return PlayerBinding4.bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
