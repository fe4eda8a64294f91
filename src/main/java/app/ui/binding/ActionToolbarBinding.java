/*
 * Wraps the views of the action_toolbar layout: a submit FButton, a secondary MaterialButton, a
 * message TextView and a Toolbar under a ConstraintLayout root. inflate builds the view tree and
 * passes its root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it does not find. The binding only holds the found
 * references; it keeps no other state and has no call order beyond being created through inflate
 * or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.FButton;

import com.google.android.material.button.MaterialButton;

public final class ActionToolbarBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FButton submitButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Takes views that bind has already found and checked; the constructor does no lookup or null
     * check of its own.
     */
    public ActionToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull FButton submitButton,
            @NonNull MaterialButton secondaryButton, @NonNull TextView message,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.secondaryButton = secondaryButton;
        this.message = message;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, with the parent used only for layout params.
        // Attaching happens through the explicit addView below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.action_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionToolbarBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.submit;
            FButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submit);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
            if (message == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActionToolbarBinding((ConstraintLayout) rootView, submitButton,
                    secondaryButton, message, toolbar);
        }
        // Reached only through a break, so id holds the required id that was not found.
        // getResourceName turns it into the package:id/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
