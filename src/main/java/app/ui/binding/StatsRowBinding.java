/*
 * Offers typed references to a ConstraintLayout row made of an icon and four text views. inflate
 * builds the row from a layout resource and passes its root to bind. bind looks up each child by
 * id, casts it, and throws with the resource name of the first id it cannot find. The constructor
 * runs only after all lookups have succeeded, so every field of an instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class StatsRowBinding {
    public final ImageView iconImage;

    public final TextView captionText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * The root passed to bind itself. It is never looked up, so it can never be the view reported
     * as missing.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Four of the parameters are TextViews that differ only by position. The order here must match
     * the call in bind, or the texts would be swapped without any compile error.
     */
    public StatsRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView valueText, @NonNull TextView captionText) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Returns a fully filled holder or throws; no field is ever left null.
     */
    @NonNull
    public static StatsRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = 2131362949;
            // The first lookup. A root that is not a ViewGroup makes findChildViewById return
            // null, so the error names this id.
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362949);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363829;
            // Cast before the null check. A view at this id that is not a TextView throws
            // ClassCastException instead.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363829);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363836;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363836);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363846;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131363846);
            if (valueText == null) {
                break missingId;
            }

            id = 2131363847;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, 2131363847);
            if (captionText == null) {
                break missingId;
            }

            // The root is cast only after all children were found. A root of any other class
            // throws ClassCastException at this point.
            return new StatsRowBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText, valueText, captionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StatsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root returned is the layout's own view. Attaching
        // happens only through addView, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(2131558452, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
