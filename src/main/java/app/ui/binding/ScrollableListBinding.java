/*
 * Gives typed access to a layout with an image button, player view, recycler view, scroll view,
 * two images, a text view and three constraint layouts under a ConstraintLayout root. inflate
 * builds the tree from a fixed layout id without attaching, adds it to the parent when asked and
 * calls bind. bind fetches the ten children in a fixed order, stops at the first that is not found
 * and throws a NullPointerException with that id's resource name. Otherwise it builds the binding
 * from the cast root and the ten views.
 */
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

public final class ScrollableListBinding {
    public final ConstraintLayout root;

    public final AppCompatImageButton audioImagebutton;

    public final ConstraintLayout imageVideoLayout;

    public final PlayerView playerView;

    public final RecyclerView recyclerView;

    public final AppCompatImageView titleImage;

    public final ConstraintLayout repeatLayout;

    public final ConstraintLayout repeatTextLayout;

    public final ScrollView scrollView;

    public final AppCompatImageView repeatIb;

    public final AppCompatTextView titleShortText;

    /**
     * Stores the eleven references unchecked; bind verifies each child is non-null before calling
     * it.
     */
    public ScrollableListBinding(ConstraintLayout root, AppCompatImageButton audioImagebutton,
                                 ConstraintLayout imageVideoLayout, PlayerView playerView, RecyclerView recyclerView,
                                 AppCompatImageView titleImage, ConstraintLayout repeatLayout,
                                 ConstraintLayout repeatTextLayout, ScrollView scrollView,
                                 AppCompatImageView repeatIb, AppCompatTextView titleShortText) {
        this.root = root;
        this.audioImagebutton = audioImagebutton;
        this.imageVideoLayout = imageVideoLayout;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.titleImage = titleImage;
        this.repeatLayout = repeatLayout;
        this.repeatTextLayout = repeatTextLayout;
        this.scrollView = scrollView;
        this.repeatIb = repeatIb;
        this.titleShortText = titleShortText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it.
     */
    public static ScrollableListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Detached inflation returns the layout's own top view, which is what bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(2131558582, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollableListBinding bind(View rootView) {
        // A missing view breaks out with its id, which is reported in the exception.
        int id;
        // A break carries the failed id to the throw; with imageVideoLayout missing, id stays
        // 2131362899 and audioImagebutton, already found, is discarded.
        missingId: {
            id = 2131362136;
            // Each cast needs the view's real class to match: audioImagebutton must be an
            // AppCompatImageButton, while repeatIb below is cast to AppCompatImageView.
            AppCompatImageButton audioImagebutton = (AppCompatImageButton) ViewFinder.findChildView(rootView, id);
            if (audioImagebutton == null) {
                break missingId;
            }

            id = 2131362899;
            ConstraintLayout imageVideoLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (imageVideoLayout == null) {
                break missingId;
            }

            // Same player view id as PlayerBinding; 2131363396 below is also used by
            // ContentBinding and FlexboxBinding, and 2131363778 by FlexboxBinding.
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
            AppCompatImageView titleImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = 2131363398;
            ConstraintLayout repeatLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (repeatLayout == null) {
                break missingId;
            }

            id = 2131363399;
            ConstraintLayout repeatTextLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (repeatTextLayout == null) {
                break missingId;
            }

            // scrollView is a framework ScrollView, so the layout must put a ScrollView or a
            // subclass under this id for the cast to pass.
            id = 2131363526;
            ScrollView scrollView = (ScrollView) ViewFinder.findChildView(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363778;
            AppCompatImageView repeatIb = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (repeatIb == null) {
                break missingId;
            }

            id = 2131363782;
            AppCompatTextView titleShortText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (titleShortText == null) {
                break missingId;
            }

            // All ten lookups passed. Arguments go to the constructor by position, and several
            // neighbours share a type, so a reorder compiles yet binds the wrong views.
            return new ScrollableListBinding((ConstraintLayout) rootView, audioImagebutton, imageVideoLayout,
                    playerView, recyclerView, titleImage, repeatLayout, repeatTextLayout, scrollView,
                    repeatIb, titleShortText);
        }
        // getResourceName throws Resources.NotFoundException for an id these resources do not
        // know, replacing the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
