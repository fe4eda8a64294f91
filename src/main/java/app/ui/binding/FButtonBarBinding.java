/*
 * Gives typed access to a button bar layout. The one-argument inflate delegates to the
 * three-argument one, which inflates the tree and passes its root to bind. bind fetches five
 * required children in order, two of them FButton instances, and raises a NullPointerException
 * naming the first id whose lookup returns null. The root becomes the root field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.org.ralretec.edu.presentation.util.views.FButton;

import app.ui.binding.util.ViewFinder;

public final class FButtonBarBinding {

    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final FButton primaryButton;
    public final FButton secondaryButton;
    public final ConstraintLayout buttonsLayout;
    public final TextView labelText;

    public FButtonBarBinding(ConstraintLayout root, ImageButton backButton, FButton primaryButton,
            FButton secondaryButton, ConstraintLayout buttonsLayout, TextView labelText) {
        this.root = root;
        this.backButton = backButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonsLayout = buttonsLayout;
        this.labelText = labelText;
    }

    /**
     * Passes no parent and does not attach, so the inflated root is returned standalone with no
     * LayoutParams from a parent, and the caller must add it to a hierarchy.
     */
    public static FButtonBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // When a parent is passed but attachToParent is false, the parent only supplies layout
        // parameters; adding happens on the next line when requested.
        View root = inflater.inflate(2131558570, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FButtonBarBinding bind(View rootView) {
        int id;
        missingId: {
            ImageButton backButton = (ImageButton) ViewFinder.findChildView(rootView, 2131362202);
            if (backButton == null) {
                id = 2131362202;
                break missingId;
            }

            // The two FButton lookups use different ids. If the first resolves and the second
            // returns null, id ends as 2131362234 and the layout and label lookups are skipped.
            FButton primaryButton = (FButton) ViewFinder.findChildView(rootView, 2131362221);
            if (primaryButton == null) {
                id = 2131362221;
                break missingId;
            }

            FButton secondaryButton = (FButton) ViewFinder.findChildView(rootView, 2131362234);
            if (secondaryButton == null) {
                id = 2131362234;
                break missingId;
            }

            ConstraintLayout buttonsLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, 2131362428);
            if (buttonsLayout == null) {
                id = 2131362428;
                break missingId;
            }

            TextView labelText = (TextView) ViewFinder.findChildView(rootView, 2131363820);
            if (labelText == null) {
                id = 2131363820;
                break missingId;
            }

            // The arguments follow the lookup order, with the root cast to ConstraintLayout first.
            return new FButtonBarBinding((ConstraintLayout) rootView, backButton, primaryButton, secondaryButton,
                    buttonsLayout, labelText);
        }
        // Reached only through a break, with id holding the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
