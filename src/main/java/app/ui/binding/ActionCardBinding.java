/*
 * Binds the action_card layout to typed fields: two buttons and a message text under a
 * ConstraintLayout root. bind checks the three children in a fixed order and builds the binding
 * only when every one is present. inflate creates the view and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class ActionCardBinding {
    public final ConstraintLayout root;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatTextView messageText;

    public ActionCardBinding(ConstraintLayout root, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatTextView messageText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.action_card, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * Lookups run primaryButton, secondaryButton, then messageText, and the first one that
     * findChildViewById returns null for sets id. For example, with primaryButton present and
     * secondaryButton absent, the exception names the secondaryButton resource and messageText is
     * never searched.
     */
    public static ActionCardBinding bind(View view) {
        int id;
        AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.primaryButton);
        if (primaryButton != null) {
            AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.secondaryButton);
            if (secondaryButton != null) {
                AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.messageText);
                if (messageText != null) {
                    // The root cast assumes the top view of the inflated layout is a
                    // ConstraintLayout; any other type throws ClassCastException.
                    return new ActionCardBinding((ConstraintLayout) view, primaryButton, secondaryButton, messageText);
                }
                id = R.id.messageText;
            } else {
                id = R.id.secondaryButton;
            }
        } else {
            id = R.id.primaryButton;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
