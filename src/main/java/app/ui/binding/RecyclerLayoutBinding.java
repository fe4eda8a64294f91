/*
 * Gives typed access to a ConstraintLayout screen that has a title, a RecyclerView, three
 * guidelines, a divider, and save, close and next buttons. `inflate` builds the layout detached,
 * adds it to the parent if asked, and calls `bind`. `bind` resolves the nine children in a fixed
 * order and stops at the first one that is missing, throwing a NullPointerException with that
 * view's resource name. A binding is created only when every child is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding {
    public final AppCompatButton saveButton;
    public final ConstraintLayout rootView;
    public final Guideline bottomGuideline;
    public final Guideline endGuideline;
    public final View divider;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageButton nextButton;
    public final RecyclerView recyclerView;
    public final Guideline topGuideline;
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field declaration order. The three Guidelines and the
     * two image buttons share types, so passing them out of order compiles but binds the wrong
     * views.
     */
    public RecyclerLayoutBinding(ConstraintLayout rootView, AppCompatButton saveButton, Guideline topGuideline, Guideline bottomGuideline, Guideline endGuideline, AppCompatTextView titleText, RecyclerView recyclerView, AppCompatImageButton closeButton, View divider, AppCompatImageButton nextButton) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
        this.divider = divider;
        this.nextButton = nextButton;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; if attachToParent is
        // true, the root is then added with addView.
        View root = inflater.inflate(2131558660, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerLayoutBinding bind(View rootView) {
        String name;
        // `id` is reassigned before every lookup, so it always holds the id of the lookup that
        // failed when the throw is reached.
        int id = 2131362220;
        // The nested checks run in a fixed order, which decides which view is reported when
        // several are absent. For example, if both the title and the divider are missing, the
        // title is reported because it is checked first.
        AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362220);
        if (saveButton != null) {
            id = 2131362756;
            // The three guideline lookups differ only in id, so an id mixed up here would attach a
            // different guideline without any error.
            Guideline top_guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362756);
            if (top_guideline != null) {
                id = 2131362759;
                Guideline bottom_guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362759);
                if (bottom_guideline != null) {
                    id = 2131362782;
                    Guideline end_guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362782);
                    if (end_guideline != null) {
                        id = 2131363341;
                        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363341);
                        if (title != null) {
                            id = 2131363386;
                            RecyclerView recycler_view = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363386);
                            if (recycler_view != null) {
                                id = 2131363397;
                                AppCompatImageButton close_button = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131363397);
                                if (close_button != null) {
                                    id = 2131363917;
                                    // The divider is kept as a plain View without a cast, so any
                                    // view type found at that id is accepted.
                                    View divider = ViewBindings.findChildViewById(rootView, 2131363917);
                                    if (divider != null) {
                                        id = 2131363935;
                                        AppCompatImageButton next_button = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131363935);
                                        if (next_button != null) {
                                            // The root is cast only after all children are found,
                                            // so a root that is not a ConstraintLayout fails here
                                            // with ClassCastException instead of the missing-view
                                            // message.
                                            return new RecyclerLayoutBinding((ConstraintLayout) rootView, saveButton, top_guideline, bottom_guideline, end_guideline, title, recycler_view, close_button, divider, next_button);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from `id`, which names the first child whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat((name = rootView.getResources().getResourceName(id))));
    }
}
