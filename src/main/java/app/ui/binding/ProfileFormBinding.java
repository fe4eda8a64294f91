/*
 * Wraps the profile_form layout, which mixes required views with views that may be absent. bind
 * fetches each view in a fixed order. The optional ones (the header include, the app bar, the name
 * and password layouts, both guidelines and the toolbar) are stored as null when not found. A
 * missing required one stops the lookup and is reported by its id name in a NullPointerException.
 * Callers must null-check every @Nullable field before use. inflate builds the tree and hands its
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.VariableGravityButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileFormBinding {
    /**
     * Kept as a plain View because bind never casts the root, so any root type is accepted.
     */
    @NonNull
    public final View rootView;

    /**
     * The optional header include held as its binding; null when no R.id.header view exists.
     */
    @Nullable
    public final AppBarToolbarBinding2 header;

    /**
     * Looked up by R.id.app_bar_layout; null when that id is absent.
     */
    @Nullable
    public final AppBarLayout appBar;

    @NonNull
    public final VariableGravityButton gravityButton;

    @Nullable
    public final Guideline endGuide;

    @NonNull
    public final TextInputLayout emailLayout;

    /**
     * firstField, secondField and thirdField are required; each is found by the id of the same
     * name.
     */
    @NonNull
    public final TextInputEditText firstField;

    @NonNull
    public final TextInputEditText secondField;

    @NonNull
    public final TextInputEditText thirdField;

    @NonNull
    public final View divider;

    @Nullable
    public final TextInputLayout passwordLayout;

    @NonNull
    public final ProgressBar progress;

    @Nullable
    public final TextInputLayout nameLayout;

    @Nullable
    public final Toolbar toolbar;

    @Nullable
    public final Guideline startGuide;

    /**
     * The constructor's parameter order differs from the field order; bind passes its arguments in
     * this order.
     */
    public ProfileFormBinding(@NonNull View rootView, @Nullable AppBarToolbarBinding2 header,
            @Nullable AppBarLayout appBar, @NonNull VariableGravityButton gravityButton,
            @Nullable TextInputLayout nameLayout, @Nullable Guideline startGuide,
            @Nullable Guideline endGuide, @NonNull TextInputLayout emailLayout,
            @NonNull View divider, @Nullable TextInputLayout passwordLayout,
            @NonNull ProgressBar progress, @NonNull TextInputEditText firstField,
            @NonNull TextInputEditText secondField, @NonNull TextInputEditText thirdField,
            @Nullable Toolbar toolbar) {
        this.rootView = rootView;
        this.header = header;
        this.appBar = appBar;
        this.gravityButton = gravityButton;
        this.endGuide = endGuide;
        this.emailLayout = emailLayout;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.divider = divider;
        this.passwordLayout = passwordLayout;
        this.progress = progress;
        this.nameLayout = nameLayout;
        this.toolbar = toolbar;
        this.startGuide = startGuide;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added only by the explicit addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.profile_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFormBinding bind(@NonNull View rootView) {
        // Optional views may be null; a missing required view breaks out with its id.
        int id;
        missingId: {
            // No id is assigned before an optional lookup because an optional lookup never breaks
            // out; id tracks required views only.
            View header = ViewBindings.findChildViewById(rootView, R.id.header);
            AppBarToolbarBinding2 binding_header;
            if (header == null) {
                binding_header = null;
            } else {
                // The nested bind runs only when the header exists, and it may throw for views
                // missing inside that include.
                binding_header = AppBarToolbarBinding2.bind(header);
            }

            // Optional: a missing app bar leaves appBar null instead of breaking out.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
            id = R.id.gravity_button;
            // The first required view. If gravity_button is missing, the error names it even when
            // later required ids are missing too.
            VariableGravityButton gravityButton = ViewBindings.findChildViewById(rootView, R.id.gravity_button);
            if (gravityButton == null) {
                break missingId;
            }

            // Optional, like startGuide and endGuide below: null is kept and passed on unchanged.
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, R.id.name_layout);

            Guideline startGuide = ViewBindings.findChildViewById(rootView, R.id.start_guide);

            Guideline endGuide = ViewBindings.findChildViewById(rootView, R.id.end_guide);

            id = R.id.email_layout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, R.id.email_layout);
            if (emailLayout == null) {
                break missingId;
            }

            // Optional; only the email layout among the three input layouts is required.
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, R.id.password_layout);

            id = R.id.progress;
            // Required: a layout without R.id.progress fails here before any text field is
            // checked.
            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                break missingId;
            }

            id = R.id.firstField;
            TextInputEditText firstField = ViewBindings.findChildViewById(rootView, R.id.firstField);
            if (firstField == null) {
                break missingId;
            }

            id = R.id.secondField;
            TextInputEditText secondField = ViewBindings.findChildViewById(rootView, R.id.secondField);
            if (secondField == null) {
                break missingId;
            }

            id = R.id.thirdField;
            TextInputEditText thirdField = ViewBindings.findChildViewById(rootView, R.id.thirdField);
            if (thirdField == null) {
                break missingId;
            }

            // The toolbar is optional here, so a layout without R.id.toolbar still binds.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

            // rootView is passed without a cast, so the root's type cannot cause a
            // ClassCastException.
            return new ProfileFormBinding(rootView, binding_header, appBar, gravityButton,
                    nameLayout, startGuide, endGuide, emailLayout, rootView, passwordLayout,
                    progress, firstField, secondField, thirdField, toolbar);
        }
        // Reached only through a break, so id holds the last required id assigned, which is the
        // one not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
