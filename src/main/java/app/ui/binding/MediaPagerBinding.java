/*
 * Builds a typed holder for a media screen with a player, playback controls, a poster and a
 * ViewPager2 pager. inflate creates the tree and passes its root to bind, which resolves thirteen
 * required children in a fixed sequence and casts each to its declared class. The first lookup
 * that returns null halts the sequence with a NullPointerException carrying that resource's name.
 * When all lookups succeed, the root is cast to ConstraintLayout and every field is filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.binding.util.ViewFinder;

public final class MediaPagerBinding {

    public final ConstraintLayout root;
    public final Guideline startGuideline;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView thumbnailImage;
    public final ConstraintLayout mediaLayout;
    public final AppCompatTextView durationText;
    public final PlayerView playerView;
    public final AppCompatImageView fullscreenIcon;
    public final ConstraintLayout controlsLayout;
    public final AppCompatTextView timeText;
    public final ImageButton playButton;
    public final ImageView posterImage;
    public final ViewPager2 pager;
    public final ConstraintLayout footerLayout;

    public MediaPagerBinding(ConstraintLayout root, Guideline startGuideline, ConstraintLayout headerLayout,
            AppCompatImageView thumbnailImage, ConstraintLayout mediaLayout, AppCompatTextView durationText,
            PlayerView playerView, AppCompatImageView fullscreenIcon, ConstraintLayout controlsLayout,
            AppCompatTextView timeText, ImageButton playButton, ImageView posterImage, ViewPager2 pager,
            ConstraintLayout footerLayout) {
        this.root = root;
        this.startGuideline = startGuideline;
        this.headerLayout = headerLayout;
        this.thumbnailImage = thumbnailImage;
        this.mediaLayout = mediaLayout;
        this.durationText = durationText;
        this.playerView = playerView;
        this.fullscreenIcon = fullscreenIcon;
        this.controlsLayout = controlsLayout;
        this.timeText = timeText;
        this.playButton = playButton;
        this.posterImage = posterImage;
        this.pager = pager;
        this.footerLayout = footerLayout;
    }

    public static MediaPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching; addView is called separately only when
        // attachToParent is true, so a null parent fails in that case.
        View root = inflater.inflate(2131558623, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaPagerBinding bind(View rootView) {
        int id;
        // The block exits by return on success or by break on the first null. Each break leaves
        // the failing id for the throw, where Java requires id to be definitely assigned.
        missingId: {
            Guideline startGuideline = (Guideline) ViewFinder.findChildView(rootView, 2131362766);
            if (startGuideline == null) {
                id = 2131362766;
                break missingId;
            }

            // headerLayout, mediaLayout, controlsLayout and footerLayout are four separate
            // ConstraintLayout children, each looked up by its own id; none of them is the root.
            ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, 2131363009);
            if (headerLayout == null) {
                id = 2131363009;
                break missingId;
            }

            AppCompatImageView thumbnailImage = (AppCompatImageView) ViewFinder.findChildView(rootView, 2131363217);
            if (thumbnailImage == null) {
                id = 2131363217;
                break missingId;
            }

            ConstraintLayout mediaLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, 2131363218);
            if (mediaLayout == null) {
                id = 2131363218;
                break missingId;
            }

            AppCompatTextView durationText = (AppCompatTextView) ViewFinder.findChildView(rootView, 2131363239);
            if (durationText == null) {
                id = 2131363239;
                break missingId;
            }

            // The PlayerView is only found and stored here; the binding attaches no player to it.
            PlayerView playerView = (PlayerView) ViewFinder.findChildView(rootView, 2131363302);
            if (playerView == null) {
                id = 2131363302;
                break missingId;
            }

            AppCompatImageView fullscreenIcon = (AppCompatImageView) ViewFinder.findChildView(rootView, 2131363313);
            if (fullscreenIcon == null) {
                id = 2131363313;
                break missingId;
            }

            ConstraintLayout controlsLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, 2131363314);
            if (controlsLayout == null) {
                id = 2131363314;
                break missingId;
            }

            AppCompatTextView timeText = (AppCompatTextView) ViewFinder.findChildView(rootView, 2131363315);
            if (timeText == null) {
                id = 2131363315;
                break missingId;
            }

            // playButton must be an ImageButton. A view of another class at this id raises a
            // ClassCastException instead of the missing-view error.
            ImageButton playButton = (ImageButton) ViewFinder.findChildView(rootView, 2131363396);
            if (playButton == null) {
                id = 2131363396;
                break missingId;
            }

            ImageView posterImage = (ImageView) ViewFinder.findChildView(rootView, 2131363778);
            if (posterImage == null) {
                id = 2131363778;
                break missingId;
            }

            // For example, if every lookup up to posterImage resolves but this one returns null,
            // id becomes 2131363904 and footerLayout is never looked up.
            ViewPager2 pager = (ViewPager2) ViewFinder.findChildView(rootView, 2131363904);
            if (pager == null) {
                id = 2131363904;
                break missingId;
            }

            ConstraintLayout footerLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, 2131363905);
            if (footerLayout == null) {
                id = 2131363905;
                break missingId;
            }

            // The constructor arguments follow the lookup order, with the root first.
            return new MediaPagerBinding((ConstraintLayout) rootView, startGuideline, headerLayout, thumbnailImage,
                    mediaLayout, durationText, playerView, fullscreenIcon, controlsLayout, timeText, playButton,
                    posterImage, pager, footerLayout);
        }
        // The message is the fixed prefix plus getResourceName(id), so it gives a resource name
        // rather than the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object that is stored in root.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
