/*
 * Holds the image and title views of a layout whose root is a ConstraintLayout. `inflate` creates
 * the layout detached, optionally adds it to the parent, and calls `bind`. `bind` finds both
 * children by id or throws a NullPointerException naming the one that is absent. The root is
 * stored as both `rootView` and `layout`.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding {
    public final ConstraintLayout layout;
    public final ConstraintLayout rootView;

    public final ImageView imageView;
    public final TextView titleText;

    public ImageTextBinding(ConstraintLayout rootView, ConstraintLayout layout, ImageView imageView, TextView titleText) {
        this.rootView = rootView;
        this.layout = layout;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root itself; attaching to the
        // parent is then done by addView.
        View root = inflater.inflate(2131558733, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding bind(View rootView) {
        String name;
        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException, not with the missing-view message.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // `id` tracks the lookup in progress so the exception names the view that was not found;
        // for example, if the title is absent, `id` holds the title's id when the throw is
        // reached.
        int id = 2131362948;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, 2131362948);
        if (image != null) {
            id = 2131363809;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131363809);
            if (title != null) {
                return new ImageTextBinding(layout, layout, image, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat((name = rootView.getResources().getResourceName(id))));
    }
}
