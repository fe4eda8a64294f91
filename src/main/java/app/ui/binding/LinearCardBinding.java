/*
 * Binds a LinearLayout-rooted card to its icon, inner container and three text views. inflate
 * creates the tree and passes the root to bind, which checks five children in a fixed order. The
 * first null lookup ends binding with a NullPointerException naming that resource; otherwise bind
 * returns a binding with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.util.ViewFinder;

public final class LinearCardBinding {

    public final LinearLayout root;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    public LinearCardBinding(LinearLayout root, ImageView icon, LinearLayout container, TextView titleText, TextView subtitleText, TextView footerText) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public static LinearCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent may be null only when attachToParent is false, because the root is added by
        // calling addView on parent.
        View root = inflater.inflate(2131558453, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearCardBinding bind(View rootView) {
        int id;
        // Each failed lookup records its id and breaks to the throw, so later lookups never run
        // once one is missing.
        missingId: {
            ImageView icon = (ImageView) ViewFinder.findChildView(rootView, 2131362949);
            if (icon == null) {
                id = 2131362949;
                break missingId;
            }

            // container is a LinearLayout inside the root and distinct from it. A view of another
            // class at this id fails the cast with a ClassCastException.
            LinearLayout container = (LinearLayout) ViewFinder.findChildView(rootView, 2131363047);
            if (container == null) {
                id = 2131363047;
                break missingId;
            }

            TextView titleText = (TextView) ViewFinder.findChildView(rootView, 2131363823);
            if (titleText == null) {
                id = 2131363823;
                break missingId;
            }

            TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, 2131363829);
            if (subtitleText == null) {
                id = 2131363829;
                break missingId;
            }

            TextView footerText = (TextView) ViewFinder.findChildView(rootView, 2131363836);
            if (footerText == null) {
                id = 2131363836;
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new LinearCardBinding((LinearLayout) rootView, icon, container, titleText, subtitleText, footerText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
