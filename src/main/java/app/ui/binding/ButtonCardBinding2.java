/*
 * Builds a typed holder for a card layout. inflate creates the view tree and passes its root to
 * bind, which looks up five required children in a fixed order and stores them with the root in
 * final fields. The first lookup that returns null stops the search and raises a
 * NullPointerException naming that resource, so a binding that bind returns always holds non-null
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.util.ViewFinder;

public final class ButtonCardBinding2 {

    public final ConstraintLayout root;
    public final AppCompatButton actionButton;
    public final ImageView imageView;
    public final TextView titleText;
    public final AppCompatTextView subtitleText;
    public final TextView footerText;

    public ButtonCardBinding2(ConstraintLayout root, AppCompatButton actionButton, ImageView imageView,
            TextView titleText, AppCompatTextView subtitleText, TextView footerText) {
        this.root = root;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public static ButtonCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attachToParent false and added afterwards. parent may
        // therefore be null only when attachToParent is false; otherwise addView would be called
        // on null.
        View root = inflater.inflate(2131558456, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonCardBinding2 bind(View rootView) {
        int id;
        // The labeled block separates success from failure: the return inside it exits with a
        // binding, and each break carries the missing resource id to the throw after it. For
        // example, if the button resolves but the image lookup returns null, id becomes
        // 2131362902, and the title, subtitle and footer are never looked up.
        missingId: {
            AppCompatButton actionButton = (AppCompatButton) ViewFinder.findChildView(rootView, 2131362246);
            if (actionButton == null) {
                id = 2131362246;
                break missingId;
            }

            ImageView imageView = (ImageView) ViewFinder.findChildView(rootView, 2131362902);
            if (imageView == null) {
                id = 2131362902;
                break missingId;
            }

            TextView titleText = (TextView) ViewFinder.findChildView(rootView, 2131363850);
            if (titleText == null) {
                id = 2131363850;
                break missingId;
            }

            AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findChildView(rootView, 2131363851);
            if (subtitleText == null) {
                id = 2131363851;
                break missingId;
            }

            TextView footerText = (TextView) ViewFinder.findChildView(rootView, 2131363868);
            if (footerText == null) {
                id = 2131363868;
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a root of any other type fails with a
            // ClassCastException even after all children were found.
            return new ButtonCardBinding2((ConstraintLayout) rootView, actionButton, imageView, titleText, subtitleText,
                    footerText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
