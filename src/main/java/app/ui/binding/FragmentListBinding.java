/*
 * View-binding holder for a ConstraintLayout screen with ten required child views: a container,
 * two guidelines, a header, two image buttons, a RecyclerView and three text views. inflate, with
 * or without a parent, inflates the layout without attaching it, optionally adds it to the parent,
 * and passes the root to bind. bind finds each child by id in a fixed order and builds the holder
 * when all are found. Otherwise it throws a NullPointerException naming the first missing view.
 * The constructor just stores what it receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentListBinding {

    /**
     * The view passed to bind, which is the inflated layout's root when coming from inflate.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final AppCompatTextView header;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView footer;

    @NonNull
    public final AppCompatImageButton actionButton;

    /**
     * Stores the eleven references in argument order. No checks run here, so only bind's lookups
     * ensure they are non-null.
     */
    public FragmentListBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final ConstraintLayout container,
            @NonNull final Guideline topGuideline,
            @NonNull final Guideline bottomGuideline,
            @NonNull final AppCompatTextView header,
            @NonNull final AppCompatImageButton backButton,
            @NonNull final RecyclerView recyclerView,
            @NonNull final TextView emptyText,
            @NonNull final TextView subtitle,
            @NonNull final TextView footer,
            @NonNull final AppCompatImageButton actionButton
    ) {
        this.root = root;
        this.container = container;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.header = header;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.subtitle = subtitle;
        this.footer = footer;
        this.actionButton = actionButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the layout's root, not the parent, and bind then
        // casts that root.
        final View root = inflater.inflate(2131558586, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull final View view) {
        int id;
        // id is set before each lookup and not reset after it, so on failure it still identifies
        // the missing view. For example, if header is absent, lookups stop after the two
        // guidelines and the message names header's id.
        id = 2131362083;
        final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = 2131362756;
            final Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (topGuideline != null) {
                id = 2131362759;
                final Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (bottomGuideline != null) {
                    id = 2131363341;
                    final AppCompatTextView header = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (header != null) {
                        id = 2131363396;
                        // Found views are cast to the declared widget type, and a view with this
                        // id but another class throws ClassCastException.
                        final AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                        if (backButton != null) {
                            id = 2131363506;
                            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = 2131363837;
                                final TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (emptyText != null) {
                                    id = 2131363838;
                                    final TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (subtitle != null) {
                                        id = 2131363840;
                                        final TextView footer = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (footer != null) {
                                            id = 2131363934;
                                            final AppCompatImageButton actionButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                                            if (actionButton != null) {
                                                // All ten lookups succeeded, and the cast requires
                                                // the bound view itself to be a ConstraintLayout.
                                                return new FragmentListBinding(
                                                        (ConstraintLayout) view,
                                                        container,
                                                        topGuideline,
                                                        bottomGuideline,
                                                        header,
                                                        backButton,
                                                        recyclerView,
                                                        emptyText,
                                                        subtitle,
                                                        footer,
                                                        actionButton
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName resolves id to a resource name for the
        // message, and it throws instead if the id is unknown.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(
                        id)));
    }
}
