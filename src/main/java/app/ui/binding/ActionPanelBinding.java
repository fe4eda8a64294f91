/*
 * Wraps an inflated action panel layout and exposes its title, icon, back, confirm and cancel
 * controls and an inner container as final fields. Both inflate overloads lead to bind. bind looks
 * up each child in a fixed order and either builds the holder or throws, naming the first child it
 * could not find. Inflation always passes false for attachment, so bind receives the inflated view
 * itself; any attaching happens afterwards through addView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.FButton;

public final class ActionPanelBinding {
    public final ImageButton backButton;
    public final FButton cancelButton;
    public final ConstraintLayout container;
    public final FButton confirmButton;
    public final ImageView icon;
    public final ConstraintLayout root;
    public final TextView title;

    /**
     * Stores the views exactly as bind passes them and does no checks. A caller building one
     * directly must keep this argument order: root, back, confirm, cancel, container, icon, title.
     */
    public ActionPanelBinding(ConstraintLayout constraintLayout, ImageButton imageButton, FButton fButton, FButton fButton2, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView) {
        this.root = constraintLayout;
        this.backButton = imageButton;
        this.confirmButton = fButton;
        this.cancelButton = fButton2;
        this.container = constraintLayout2;
        this.icon = imageView;
        this.title = textView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view is not attached and no parent supplies
        // layout parameters for the inflated root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater use the parent for the
        // root's layout parameters without adding the view. It also makes inflate return the
        // inflated view rather than the parent.
        View inflate = layoutInflater.inflate(2131558648, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null or addView throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActionPanelBinding bind(@NonNull View view) {
        // i is reassigned before each required lookup, so when a lookup returns null the exception
        // below reports the number current at that step.
        int i = 2131362202;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.backButton);
        if (imageButton != null) {
            i = 2131362219;
            FButton fButton = (FButton) ViewBindings.findChildViewById(view, R.id.confirmButton);
            if (fButton != null) {
                i = 2131362223;
                FButton fButton2 = (FButton) ViewBindings.findChildViewById(view, R.id.cancelButton);
                if (fButton2 != null) {
                    i = 2131362428;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container);
                    if (constraintLayout != null) {
                        i = 2131362869;
                        // The icon field is filled from the child with id image.
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                        if (imageView != null) {
                            i = 2131363820;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (textView != null) {
                                // Reached only when all six lookups found views. The cast assumes
                                // the bound view is a ConstraintLayout and throws
                                // ClassCastException otherwise.
                                return new ActionPanelBinding((ConstraintLayout) view, imageButton, fButton, fButton2, constraintLayout, imageView, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the int in i into a resource
        // name for the message. For example, a null confirm button stops the chain after the
        // second assignment to i, so that value is the one named.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
