/*
 * Connects a layout holding a RecyclerView, two guidelines, three image views and a text view to
 * typed fields. inflate creates the tree, and bind finds the seven children by id beneath the
 * root, in a fixed order. Binding fails with an exception that names the first child it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ListBinding {
    public final AppCompatImageView frameView;
    public final Guideline lsideGuide;
    public final RecyclerView recyclerView;
    public final TextView rightTextview1;
    public final AppCompatImageView rightView;
    public final ConstraintLayout rootView;
    public final AppCompatImageView symbol;
    public final Guideline tsideGuide;

    /**
     * The argument order differs from the field order. After the root it runs lsideGuide,
     * tsideGuide, symbol, rightView, recyclerView, rightTextview1, frameView. The three image
     * views share a type, so reordering them compiles and exchanges views.
     */
    public ListBinding(ConstraintLayout constraintLayout, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RecyclerView recyclerView, TextView textView, AppCompatImageView appCompatImageView3) {
        this.rootView = constraintLayout;
        this.lsideGuide = guideline;
        this.tsideGuide = guideline2;
        this.symbol = appCompatImageView;
        this.rightView = appCompatImageView2;
        this.recyclerView = recyclerView;
        this.rightTextview1 = textView;
        this.frameView = appCompatImageView3;
    }

    /**
     * Each lookup must succeed before the next one runs, and only then is the root cast and the
     * binding built. id always names the lookup being attempted.
     */
    public static ListBinding bind(View view) {
        int id = 2131362756;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = 2131362765;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline2 != null) {
                id = 2131362948;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = 2131363396;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView2 != null) {
                        id = 2131363506;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = 2131363809;
                            // rightTextview1 is cast to the plain TextView, so any TextView
                            // subclass under this id is accepted.
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = 2131363934;
                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (appCompatImageView3 != null) {
                                    return new ListBinding((ConstraintLayout)view, guideline, guideline2, appCompatImageView, appCompatImageView2, recyclerView, textView, appCompatImageView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. For example, a missing RecyclerView is reported by its
        // own resource name, because id was set to it just before the lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The view is inflated without attaching it and added to viewGroup only when attachToParent is
     * true. viewGroup must then be non-null.
     */
    public static ListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = 2131558578;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ListBinding.bind(view);
    }

    /**
     * Returns the root that was given to bind.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
