/*
 * Gives typed references to the views of the form_dialog layout. inflate builds the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each child by id and
 * hands the results to the constructor, which only stores them. A required view that is not found
 * stops bind with a NullPointerException carrying that view's resource name; guideline6 and
 * guideline7 are looked up without that check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import br.org.ralretec.edu.R;

/** View binding for the {@code form_dialog} layout. */
public final class FormDialogBinding {
    /**
     * Root of the inflated layout, cast to ConstraintLayout in bind and returned by getRoot.
     */
    public final ConstraintLayout rootView;

    public final AppCompatButton formDialogButton1;

    public final AppCompatCheckBox formDialogCheckbox;

    public final AppCompatButton formDialogButton2;

    public final Guideline guideline1;

    public final Guideline guideline2;

    public final Guideline guideline3;

    public final Guideline guideline4;

    public final Guideline guideline5;

    public final Guideline guideline6;

    public final Guideline guideline7;

    public final TextInputLayout formDialogInputLayout;

    public final AppCompatTextView formDialogTitleText;

    public final AppCompatTextView formDialogMessageText;

    public final TextInputEditText formDialogText;

    /**
     * Only assigns fields and checks nothing, so any caller other than bind decides which fields
     * may be null.
     */
    public FormDialogBinding(ConstraintLayout rootView,
            AppCompatButton formDialogButton1,
            AppCompatCheckBox formDialogCheckbox,
            AppCompatButton formDialogButton2, Guideline guideline1,
            Guideline guideline2, Guideline guideline3,
            Guideline guideline4, Guideline guideline5,
            Guideline guideline6, Guideline guideline7,
            TextInputLayout formDialogInputLayout,
            AppCompatTextView formDialogTitleText,
            AppCompatTextView formDialogMessageText,
            TextInputEditText formDialogText) {
        this.rootView = rootView;
        this.formDialogButton1 = formDialogButton1;
        this.formDialogCheckbox = formDialogCheckbox;
        this.formDialogButton2 = formDialogButton2;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.formDialogInputLayout = formDialogInputLayout;
        this.formDialogTitleText = formDialogTitleText;
        this.formDialogMessageText = formDialogMessageText;
        this.formDialogText = formDialogText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FormDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater creates no layout params for the root, and the root is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FormDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself rather than parent,
        // while a non-null parent still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.form_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormDialogBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Each break leaves this block and falls through to the throw below. For example, if
        // formDialogCheckbox is absent, id equals R.id.formDialogCheckbox at the break, and the
        // exception names that resource.
        missingId: {
            id = R.id.formDialogButton1;
            // The generic return type takes its class from the variable, so a view found under
            // this id but of another class fails with ClassCastException here instead of breaking
            // out.
            AppCompatButton formDialogButton1 = ViewBindings.findChildViewById(rootView, id);
            if (formDialogButton1 == null) {
                break missingId;
            }

            id = R.id.formDialogCheckbox;
            AppCompatCheckBox formDialogCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (formDialogCheckbox == null) {
                break missingId;
            }

            id = R.id.formDialogButton2;
            AppCompatButton formDialogButton2 = ViewBindings.findChildViewById(rootView, id);
            if (formDialogButton2 == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            // These two guidelines are optional and may be null.
            Guideline guideline6 = ViewBindings.findChildViewById(rootView, R.id.guideline6);

            // Neither optional lookup writes id, so id keeps R.id.guideline5 until the next
            // required lookup sets it.
            Guideline guideline7 = ViewBindings.findChildViewById(rootView, R.id.guideline7);

            id = R.id.formDialogInputLayout;
            TextInputLayout formDialogInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (formDialogInputLayout == null) {
                break missingId;
            }

            id = R.id.formDialogTitleText;
            AppCompatTextView formDialogTitleText = ViewBindings.findChildViewById(rootView, id);
            if (formDialogTitleText == null) {
                break missingId;
            }

            id = R.id.formDialogMessageText;
            AppCompatTextView formDialogMessageText = ViewBindings.findChildViewById(rootView, id);
            if (formDialogMessageText == null) {
                break missingId;
            }

            id = R.id.formDialogText;
            TextInputEditText formDialogText = ViewBindings.findChildViewById(rootView, id);
            if (formDialogText == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded; the cast needs the root itself to
            // be a ConstraintLayout.
            return new FormDialogBinding((ConstraintLayout) rootView, formDialogButton1,
                    formDialogCheckbox, formDialogButton2, guideline1, guideline2, guideline3,
                    guideline4, guideline5, guideline6, guideline7, formDialogInputLayout,
                    formDialogTitleText, formDialogMessageText, formDialogText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
