/*
 * Holds typed references to the views of the pager card layout: a header icon and title, a badge
 * with its container and text, two guidelines, a label, left and right images, a right container,
 * an extra area of several views, and a ViewPager2. inflate builds the tree and delegates to bind,
 * which checks 18 IDs in a fixed order and throws on the first missing one. The root must be a
 * ConstraintLayout, since bind casts it and getRoot returns that type.
 */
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

public final class PagerCardBinding {
    public final ConstraintLayout root;

    /**
     * Bound to card_icon.
     */
    public final AppCompatImageView repeatIb;

    /**
     * Bound to card_main_container.
     */
    public final ConstraintLayout firstTarget;

    /**
     * Bound to card_title; the layout must declare SizeAwareTextView or a subclass at that ID, or
     * the cast in bind fails.
     */
    public final SizeAwareTextView firstTv;

    /**
     * secondIv, secondTarget and secondTv come from card_badge, card_badge_container and
     * card_badge_text respectively.
     */
    public final AppCompatImageView secondIv;

    public final ConstraintLayout secondTarget;

    public final SizeAwareTextView secondTv;

    public final Guideline startGuide;

    public final Guideline endGuide;

    public final AppCompatTextView textTv;

    /**
     * Bound to image_left, while thirdIv takes image_right.
     */
    public final AppCompatImageView firstIv;

    public final AppCompatImageView thirdIv;

    public final ConstraintLayout thirdTarget;

    /**
     * Bound to card_extra_icon and cast to SizeAwareTextView, so that ID must name a
     * SizeAwareTextView in the layout.
     */
    public final SizeAwareTextView thirdTv;

    /**
     * Bound to card_extra_container.
     */
    public final ConstraintLayout footerContainer;

    /**
     * fourthIv, fourthTarget and fourthTv come from card_extra_left, card_extra_container_right
     * and card_extra_right respectively.
     */
    public final AppCompatImageView fourthIv;

    public final ConstraintLayout fourthTarget;

    public final SizeAwareTextView fourthTv;

    /**
     * Bound to media_pager.
     */
    public final ViewPager2 viewPager;

    /**
     * Parameters are positional and several share a type (five ConstraintLayout and five
     * AppCompatImageView), so a swapped argument in bind compiles but binds the wrong view.
     */
    public PagerCardBinding(ConstraintLayout root, AppCompatImageView repeatIb, ConstraintLayout firstTarget,
            SizeAwareTextView firstTv, AppCompatImageView secondIv, ConstraintLayout secondTarget,
            SizeAwareTextView secondTv, Guideline startGuide, Guideline endGuide, AppCompatTextView textTv,
            AppCompatImageView firstIv, AppCompatImageView thirdIv, ConstraintLayout thirdTarget,
            SizeAwareTextView thirdTv, ConstraintLayout footerContainer, AppCompatImageView fourthIv,
            ConstraintLayout fourthTarget, SizeAwareTextView fourthTv, ViewPager2 viewPager) {
        this.root = root;
        this.repeatIb = repeatIb;
        this.firstTarget = firstTarget;
        this.firstTv = firstTv;
        this.secondIv = secondIv;
        this.secondTarget = secondTarget;
        this.secondTv = secondTv;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.textTv = textTv;
        this.firstIv = firstIv;
        this.thirdIv = thirdIv;
        this.thirdTarget = thirdTarget;
        this.thirdTv = thirdTv;
        this.footerContainer = footerContainer;
        this.fourthIv = fourthIv;
        this.fourthTarget = fourthTarget;
        this.fourthTv = fourthTv;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so the parent only lends layout params, then adds the view
     * itself when attachToParent is true; that path needs a non-null parent.
     */
    public static PagerCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_pager_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first and breaks on null, so only the earliest missing view in this
     * order is reported. For example, with card_badge present but card_badge_container absent, id
     * is R.id.card_badge_container at the break and the remaining eleven lookups are skipped.
     */
    public static PagerCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.card_icon;
            AppCompatImageView repeatIb = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.card_icon);
            if (repeatIb == null) {
                break missingId;
            }

            id = R.id.card_main_container;
            ConstraintLayout firstTarget = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_main_container);
            if (firstTarget == null) {
                break missingId;
            }

            id = R.id.card_title;
            SizeAwareTextView firstTv = (SizeAwareTextView) ViewFinder.findChildView(rootView, R.id.card_title);
            if (firstTv == null) {
                break missingId;
            }

            id = R.id.card_badge;
            AppCompatImageView secondIv = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.card_badge);
            if (secondIv == null) {
                break missingId;
            }

            id = R.id.card_badge_container;
            ConstraintLayout secondTarget = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_badge_container);
            if (secondTarget == null) {
                break missingId;
            }

            id = R.id.card_badge_text;
            SizeAwareTextView secondTv = (SizeAwareTextView) ViewFinder.findChildView(rootView,
                    R.id.card_badge_text);
            if (secondTv == null) {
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
            AppCompatTextView textTv = (AppCompatTextView) ViewFinder.findChildView(rootView, R.id.card_label);
            if (textTv == null) {
                break missingId;
            }

            id = R.id.image_left;
            AppCompatImageView firstIv = (AppCompatImageView) ViewFinder.findChildView(rootView, R.id.image_left);
            if (firstIv == null) {
                break missingId;
            }

            id = R.id.image_right;
            AppCompatImageView thirdIv = (AppCompatImageView) ViewFinder.findChildView(rootView,
                    R.id.image_right);
            if (thirdIv == null) {
                break missingId;
            }

            id = R.id.card_right_container;
            ConstraintLayout thirdTarget = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_right_container);
            if (thirdTarget == null) {
                break missingId;
            }

            id = R.id.card_extra_icon;
            SizeAwareTextView thirdTv = (SizeAwareTextView) ViewFinder.findChildView(rootView,
                    R.id.card_extra_icon);
            if (thirdTv == null) {
                break missingId;
            }

            id = R.id.card_extra_container;
            ConstraintLayout footerContainer = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_extra_container);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.card_extra_left;
            AppCompatImageView fourthIv = (AppCompatImageView) ViewFinder.findChildView(rootView,
                    R.id.card_extra_left);
            if (fourthIv == null) {
                break missingId;
            }

            id = R.id.card_extra_container_right;
            ConstraintLayout fourthTarget = (ConstraintLayout) ViewFinder.findChildView(rootView,
                    R.id.card_extra_container_right);
            if (fourthTarget == null) {
                break missingId;
            }

            id = R.id.card_extra_right;
            SizeAwareTextView fourthTv = (SizeAwareTextView) ViewFinder.findChildView(rootView,
                    R.id.card_extra_right);
            if (fourthTv == null) {
                break missingId;
            }

            id = R.id.media_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(rootView, R.id.media_pager);
            if (viewPager == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list exactly; the root cast
            // here fails with a ClassCastException if the root is not a ConstraintLayout.
            return new PagerCardBinding((ConstraintLayout) rootView, repeatIb, firstTarget, firstTv, secondIv,
                    secondTarget, secondTv, startGuide, endGuide, textTv, firstIv, thirdIv, thirdTarget,
                    thirdTv, footerContainer, fourthIv, fourthTarget, fourthTv, viewPager);
        }
        // Reached only through a break; the last recorded id becomes its resource name in the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
