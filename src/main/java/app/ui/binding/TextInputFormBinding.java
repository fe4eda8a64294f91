/*
 * Binds a form screen made of an included app bar, a submit button, a text input and an error
 * text. The one-argument inflate delegates to the full one, which inflates the tree and passes its
 * root to bind. bind resolves the included toolbar container first, binds it through
 * AppBarToolbarBinding2.bind, and then checks the remaining three children. Any null lookup, here
 * or in the nested bind, ends in a NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.binding.util.ViewFinder;

public final class TextInputFormBinding {

    public final ConstraintLayout root;
    public final AppBarToolbarBinding2 includedToolbar;
    public final AppCompatButton submitButton;
    public final TextInputEditText inputField;
    public final TextView errorText;

    public TextInputFormBinding(ConstraintLayout root, AppBarToolbarBinding2 includedToolbar,
            AppCompatButton submitButton, TextInputEditText inputField, TextView errorText) {
        this.root = root;
        this.includedToolbar = includedToolbar;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.errorText = errorText;
    }

    /**
     * Passes a null parent with attachToParent false, so no addView call is made and the root is
     * returned detached.
     */
    public static TextInputFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextInputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558679, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextInputFormBinding bind(View rootView) {
        int id;
        missingId: {
            // The container is fetched as a plain View. AppBarToolbarBinding2.bind then casts it
            // to AppBarLayout, so the view at this id must be one.
            View includedToolbar = ViewFinder.findChildView(rootView, 2131361965);
            if (includedToolbar == null) {
                id = 2131361965;
                break missingId;
            }
            // The nested bind throws on its own if the toolbar inside is missing, so that error is
            // raised before the button, field and error text are checked.
            AppBarToolbarBinding2 binding_includedToolbar = AppBarToolbarBinding2.bind(includedToolbar);

            AppCompatButton submitButton = (AppCompatButton) ViewFinder.findChildView(rootView, 2131362224);
            if (submitButton == null) {
                id = 2131362224;
                break missingId;
            }

            TextInputEditText inputField = (TextInputEditText) ViewFinder.findChildView(rootView, 2131362600);
            if (inputField == null) {
                id = 2131362600;
                break missingId;
            }

            TextView errorText = (TextView) ViewFinder.findChildView(rootView, 2131363819);
            if (errorText == null) {
                id = 2131363819;
                break missingId;
            }

            // The nested binding, not the raw view, is stored, so the toolbar is reached as
            // includedToolbar.toolbar.
            return new TextInputFormBinding((ConstraintLayout) rootView, binding_includedToolbar, submitButton,
                    inputField, errorText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
