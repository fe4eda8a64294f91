/*
 * Connects a layout with a ViewPager2, a title, three buttons, a container and two guidelines to
 * typed fields. inflate creates the view tree, bind looks up the nine children by id beneath the
 * root, and the constructor stores them with the root. A missing child stops binding with an
 * exception that names the resource not found, so a built binding always has every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

/**
 * When built through bind, every field is non-null and refers to a view inside rootView.
 */
public final class PagerBinding {
    public final AppCompatImageButton closeButton;
    public final ConstraintLayout targetsLayout;
    public final Guideline lsideGuide;
    public final AppCompatImageView titleIv;
    public final ImageButton repeatIb;
    public final AppCompatTextView title;
    public final ViewPager2 viewPager;
    public final AppCompatImageButton audioImagebutton;
    public final ConstraintLayout rootView;
    public final Guideline tsideGuide;

    /**
     * Positional arguments. closeButton is the first AppCompatImageButton and audioImagebutton the
     * last, and lsideGuide precedes tsideGuide. Swapping same-typed arguments would compile and
     * silently exchange views.
     */
    public PagerBinding(ConstraintLayout constraintLayout, AppCompatImageButton appCompatImageButton, Guideline guideline, Guideline guideline2, ImageButton imageButton, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, ViewPager2 viewPager2, AppCompatImageButton appCompatImageButton2) {
        this.rootView = constraintLayout;
        this.closeButton = appCompatImageButton;
        this.lsideGuide = guideline;
        this.tsideGuide = guideline2;
        this.repeatIb = imageButton;
        this.targetsLayout = constraintLayout2;
        this.titleIv = appCompatImageView;
        this.title = appCompatTextView;
        this.viewPager = viewPager2;
        this.audioImagebutton = appCompatImageButton2;
    }

    /**
     * The lookups run in the constructor's parameter order, each behind its own null check. The
     * root is cast to ConstraintLayout only once all nine children are found.
     */
    public static PagerBinding bind(View view) {
        // id is updated before every lookup, so after a failure it holds the id that returned
        // null, and that id is the one reported.
        int id = 2131362136;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
        if (appCompatImageButton != null) {
            id = 2131362756;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = 2131362768;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = 2131363396;
                    // repeatIb is typed as the plain ImageButton, so an AppCompatImageButton with
                    // this id also satisfies the cast.
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                    if (imageButton != null) {
                        id = 2131363707;
                        // The local constraintLayout becomes targetsLayout. It is the
                        // constructor's second layout, after the root.
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = 2131363779;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView != null) {
                                id = 2131363786;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView != null) {
                                    id = 2131363904;
                                    // viewPager must be a ViewPager2, or a subclass of it, under
                                    // this id; any other pager class fails the cast.
                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                    if (viewPager2 != null) {
                                        id = 2131363935;
                                        AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                                        if (appCompatImageButton2 != null) {
                                            // Passing the arguments in this order keeps
                                            // closeButton first and audioImagebutton last among
                                            // the image buttons, as the constructor requires.
                                            return new PagerBinding((ConstraintLayout)view, appCompatImageButton, guideline, guideline2, imageButton, constraintLayout, appCompatImageView, appCompatTextView, viewPager2, appCompatImageButton2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. The resource name for id goes
        // into the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * viewGroup gives the inflater a parent for layout parameters, but the view is added to it
     * only when attachToParent is true. viewGroup must be non-null in that case.
     */
    public static PagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = 2131558630;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return PagerBinding.bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
