package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView;

import app.ui.binding.util.ViewFinder;

/**
 * Typed view references for R.layout.base_pager_card. Nothing is optional: bind either fills all
 * eighteen child fields or throws.
 */
public final class PagerCardBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final ConstraintLayout container;

    public final SizeAwareTextView titleText;

    public final AppCompatImageView badgeIcon;

    public final ConstraintLayout badgeContainer;

    public final SizeAwareTextView badgeText;

    public final Guideline startGuide;

    public final Guideline endGuide;

    public final AppCompatTextView label;

    public final AppCompatImageView leftImage;

    public final AppCompatImageView rightImage;

    public final ConstraintLayout sideContainer;

    public final SizeAwareTextView sideText;

    public final ConstraintLayout footerContainer;

    public final AppCompatImageView footerIcon;

    public final ConstraintLayout tagContainer;

    public final SizeAwareTextView tagText;

    public final ViewPager2 pager;

    public PagerCardBinding(ConstraintLayout root, AppCompatImageView icon, ConstraintLayout container,
            SizeAwareTextView titleText, AppCompatImageView badgeIcon, ConstraintLayout badgeContainer,
            SizeAwareTextView badgeText, Guideline startGuide, Guideline endGuide, AppCompatTextView label,
            AppCompatImageView leftImage, AppCompatImageView rightImage, ConstraintLayout sideContainer,
            SizeAwareTextView sideText, ConstraintLayout footerContainer, AppCompatImageView footerIcon,
            ConstraintLayout tagContainer, SizeAwareTextView tagText, ViewPager2 pager) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.badgeContainer = badgeContainer;
        this.badgeText = badgeText;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.label = label;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.sideContainer = sideContainer;
        this.sideText = sideText;
        this.footerContainer = footerContainer;
        this.footerIcon = footerIcon;
        this.tagContainer = tagContainer;
        this.tagText = tagText;
        this.pager = pager;
    }

    /**
     * Returns the same view that bind received, already cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException. When it is false, parent may be null.
     */
    public static PagerCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes this return the layout's own root instead of
        // parent. bind relies on getting the layout's root. parent still supplies layout params
        // for the root's layout_* attributes.
        View root = inflater.inflate(R.layout.base_pager_card, parent, false);
        if (attachToParent) {
            // The view is added only after inflation, so the binding still wraps the inflated root
            // and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child in a fixed order and stops at the first missing one. rootView
     * must be a ConstraintLayout, and the final cast runs only after all lookups succeed.
     */
    public static PagerCardBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break reports exactly which view
        // was absent. If several views are missing, only the earliest in this order is named, so
        // reordering changes the message.
        missingId: {
            id = R.id.card_icon;
            // Each cast assumes the layout declares this id on a view of that class. A mismatch
            // throws ClassCastException here, not the missing-view error.
            AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.card_icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.card_main_container;
            ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_main_container);
            if (container == null) {
                break missingId;
            }

            id = R.id.card_title;
            SizeAwareTextView titleText = (SizeAwareTextView) ViewFinder.findChildView(rootView, R.id.card_title);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_badge;
            AppCompatImageView badgeIcon = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.card_badge);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.card_badge_container;
            ConstraintLayout badgeContainer = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_badge_container);
            if (badgeContainer == null) {
                break missingId;
            }

            id = R.id.card_badge_text;
            SizeAwareTextView badgeText = (SizeAwareTextView) ViewFinder.findChildView(rootView,
                    R.id.card_badge_text);
            if (badgeText == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline startGuide = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline_start);
            if (startGuide == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline endGuide = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline_end);
            if (endGuide == null) {
                break missingId;
            }

            id = R.id.card_label;
            AppCompatTextView label = (AppCompatTextView) ViewFinder.findChildView(rootView, R.id.card_label);
            if (label == null) {
                break missingId;
            }

            id = R.id.image_left;
            AppCompatImageView leftImage = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.image_left);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.image_right;
            AppCompatImageView rightImage = (AppCompatImageView) ViewFinder.findChildView(rootView,
                    R.id.image_right);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.card_right_container;
            ConstraintLayout sideContainer = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_right_container);
            if (sideContainer == null) {
                break missingId;
            }

            id = R.id.card_extra_icon;
            SizeAwareTextView sideText = (SizeAwareTextView) ViewFinder.findChildView(rootView,
                    R.id.card_extra_icon);
            if (sideText == null) {
                break missingId;
            }

            id = R.id.card_extra_container;
            ConstraintLayout footerContainer = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_extra_container);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.card_extra_left;
            AppCompatImageView footerIcon = (AppCompatImageView) ViewFinder.findChildView(rootView,
                    R.id.card_extra_left);
            if (footerIcon == null) {
                break missingId;
            }

            id = R.id.card_extra_container_right;
            ConstraintLayout tagContainer = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_extra_container_right);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.card_extra_right;
            SizeAwareTextView tagText = (SizeAwareTextView) ViewFinder.findChildView(rootView,
                    R.id.card_extra_right);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.media_pager;
            ViewPager2 pager = (ViewPager2) ViewFinder.findChildView(rootView, R.id.media_pager);
            if (pager == null) {
                break missingId;
            }

            return new PagerCardBinding((ConstraintLayout) rootView, icon, container, titleText, badgeIcon,
                    badgeContainer, badgeText, startGuide, endGuide, label, leftImage, rightImage, sideContainer,
                    sideText, footerContainer, footerIcon, tagContainer, tagText, pager);
        }
        // Converts the numeric id into its full resource name for the message. getResourceName
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, never
        // as a null field on the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
