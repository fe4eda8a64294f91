/*
 * Connects a layout holding an appcompat Toolbar and a custom app bar, with a button, icon, title,
 * subtitle and two guidelines, to typed fields. bind finds the eight children by id beneath the
 * root and stops with an exception at the first one it cannot find. Of the two inflate methods,
 * the one-argument form delegates to the three-argument form with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
    public final ConstraintLayout customAppbar;
    public final AppCompatButton customButton;
    public final AppCompatImageView customIcon;
    public final Guideline customLsideGuide;
    public final Guideline customRsideGuide;
    public final AppCompatTextView customSubtitle;
    public final AppCompatTextView customTitle;
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;

    /**
     * After the root the order is customAppbar, customLsideGuide, customRsideGuide, customButton,
     * customTitle, customSubtitle, customIcon, toolbar. The title and the subtitle are both text
     * views, so swapping them compiles.
     */
    public ToolbarBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Guideline guideline, Guideline guideline2, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.customAppbar = constraintLayout2;
        this.customLsideGuide = guideline;
        this.customRsideGuide = guideline2;
        this.customButton = appCompatButton;
        this.customTitle = appCompatTextView;
        this.customSubtitle = appCompatTextView2;
        this.customIcon = appCompatImageView;
        this.toolbar = toolbar;
    }

    /**
     * Lookups follow the constructor's order behind nested null checks. The binding is built only
     * when all eight are present.
     */
    public static ToolbarBinding bind(View view) {
        int id = 2131362435;
        // This first lookup becomes customAppbar. It is distinct from the root, which is the view
        // itself.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = 2131362763;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = 2131362782;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = 2131363460;
                    AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                    if (appCompatButton != null) {
                        id = 2131363461;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView != null) {
                            id = 2131363462;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView2 != null) {
                                id = 2131363463;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (appCompatImageView != null) {
                                    id = 2131363465;
                                    // toolbar must be the appcompat Toolbar; a platform
                                    // android.widget.Toolbar under this id would fail the cast.
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        // The root is cast to ConstraintLayout here, after every
                                        // child has been found.
                                        return new ToolbarBinding((ConstraintLayout)view, constraintLayout, guideline, guideline2, appCompatButton, appCompatTextView, appCompatTextView2, appCompatImageView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, a missing subtitle is reported by
        // its own resource name, not the title's.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent. The root gets no layout parameters from a container and is never
     * attached, so adding getRoot to the screen is left to the caller.
     */
    public static ToolbarBinding inflate(LayoutInflater layoutInflater) {
        return ToolbarBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup only when attachToParent is true, which then requires a
     * non-null viewGroup.
     */
    public static ToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = 2131558686;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ToolbarBinding.bind(view);
    }

    /**
     * Returns the root that was given to bind.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
