/*
 * Holds typed references to the views of the action_button layout: a root ConstraintLayout, a
 * button and a caption text. inflate builds the view tree and hands it to bind. bind finds each
 * child by id and either returns a complete binding or throws, naming the first id it could not
 * find.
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

public final class ActionButtonBinding {
    public final AppCompatButton actionButton;
    public final AppCompatTextView captionText;
    public final ConstraintLayout root;

    public ActionButtonBinding(ConstraintLayout root, AppCompatButton actionButton, AppCompatTextView captionText) {
        this.root = root;
        this.actionButton = actionButton;
        this.captionText = captionText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout
     * parameters. The view is then added by hand when attach is true, which needs a non-null
     * parent.
     */
    public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.action_button, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static ActionButtonBinding bind(View view) {
        int id;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.actionButton);
        if (actionButton != null) {
            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.messageText);
            if (captionText != null) {
                return new ActionButtonBinding((ConstraintLayout) view, actionButton, captionText);
            }
            id = R.id.messageText;
        } else {
            id = R.id.actionButton;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
