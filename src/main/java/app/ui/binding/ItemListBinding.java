/*
 * View-binding holder for a ConstraintLayout with a guideline, a RecyclerView, an image view and a
 * label. inflate inflates the layout without attaching it, adds it to the parent on request, and
 * hands the root to bind. bind finds the four children by id and either builds the holder or
 * throws, naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ItemListBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView label;

    public ItemListBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final Guideline guideline,
            @NonNull final RecyclerView recyclerView,
            @NonNull final AppCompatImageView image,
            @NonNull final AppCompatTextView label
    ) {
        this.root = root;
        this.guideline = guideline;
        this.recyclerView = recyclerView;
        this.image = image;
        this.label = label;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemListBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot false keeps the returned view as the layout's root, and attachToParent true
        // then needs a non-null parent.
        final View root = inflater.inflate(2131558639, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListBinding bind(@NonNull final View view) {
        int id;
        // id is updated before each lookup, so a failed check leaves it on the missing view. For
        // example, if image is absent, the message names image's id after guideline and
        // recyclerView were found.
        id = 2131362757;
        final Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = 2131363386;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = 2131363396;
                final AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = 2131363784;
                    final AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (label != null) {
                        // All four children exist, and the root itself must be a ConstraintLayout
                        // or this cast throws.
                        return new ItemListBinding(
                                (ConstraintLayout) view,
                                guideline,
                                recyclerView,
                                image,
                                label
                        );
                    }
                }
            }
        }
        // The error names the missing view through getResourceName on the id last tried.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(
                        id)));
    }
}
