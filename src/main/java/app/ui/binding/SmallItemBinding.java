/*
 * Wraps an already built view tree, such as a list item, in typed references to its divider,
 * title, guideline, icon and description. There is no inflate method, so callers must create the
 * view themselves and pass its root to bind. bind looks up each child by id, throws with the first
 * absent id's resource name, and otherwise builds the holder with every field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class SmallItemBinding {
    /**
     * Typed as plain View, so any view class at this id is accepted without a cast.
     */
    public final View divider;

    public final ImageView iconImage;

    public final Guideline guideline;

    public final TextView descriptionText;

    public final TextView titleText;

    /**
     * The view given to bind, returned by getRoot without a search.
     */
    public final ConstraintLayout rootLayout;

    public SmallItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView titleText, @NonNull Guideline guideline,
            @NonNull ImageView iconImage, @NonNull TextView descriptionText) {
        this.rootLayout = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Fails on the first absent child and reports that child's id. A holder is built only when
     * every lookup succeeds.
     */
    @NonNull
    public static SmallItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = 2131362146;
            // The only lookup without a cast, so it can fail only when the view is missing.
            View divider = ViewBindings.findChildViewById(rootView, 2131362146);
            if (divider == null) {
                break missingId;
            }

            id = 2131362250;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362250);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362794;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362794);
            if (guideline == null) {
                break missingId;
            }

            id = 2131362879;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362879);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363738;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, 2131363738);
            if (descriptionText == null) {
                break missingId;
            }

            // rootView is cast last. A root of another class passes every lookup and then throws
            // ClassCastException here.
            return new SmallItemBinding((ConstraintLayout) rootView, divider, titleText, guideline, iconImage, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
