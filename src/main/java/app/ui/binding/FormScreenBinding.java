/*
 * Holds references to the form_screen views under a CoordinatorLayout root. inflate builds the
 * tree, optionally adds it to the parent and calls bind. bind checks the required views in a fixed
 * order and throws a NullPointerException naming the first one missing. Three views, two
 * guidelines and formLayout, are looked up without a check and may be null in the result, and the
 * included panel is wrapped in ListItemGridBinding. Callers must null-check startGuideline,
 * endGuideline and formLayout; every other field set by bind is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FormScreenBinding {

    @NonNull
    public final FloatingActionButton fab;

    /**
     * bind stores whatever the lookup of R.id.guideline2 returns here, including null.
     */
    @Nullable
    public final Guideline endGuideline;

    /**
     * Null when the inflated layout has no view with R.id.formLayout; bind does not throw for it.
     */
    @Nullable
    public final ConstraintLayout formLayout;

    /**
     * A nested binding for the included panel, not a view; its own fields come from
     * ListItemGridBinding.bind.
     */
    @NonNull
    public final ListItemGridBinding includedPanel;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final Switch firstSwitch;

    @NonNull
    public final Switch secondSwitch;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Filled from the lookup of a numeric id; null when that view is absent.
     */
    @Nullable
    public final Guideline startGuideline;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout firstRowLayout;

    @NonNull
    public final ConstraintLayout secondRowLayout;

    @NonNull
    public final ConstraintLayout thirdRowLayout;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final TextView helpText;

    /**
     * startGuideline comes before endGuideline. bind passes its first guideline lookup as start
     * and the guideline2 lookup as end.
     */
    public FormScreenBinding(@NonNull CoordinatorLayout rootView,
        @NonNull FloatingActionButton fab, @Nullable Guideline startGuideline,
        @Nullable Guideline endGuideline, @Nullable ConstraintLayout formLayout,
        @NonNull ListItemGridBinding includedPanel,
        @NonNull LottieAnimationView loadingAnimation, @NonNull NestedScrollView scrollView,
        @NonNull TextView titleText, @NonNull ConstraintLayout firstRowLayout,
        @NonNull TextView firstLabel, @NonNull TextView firstValue,
        @NonNull ConstraintLayout secondRowLayout, @NonNull TextView secondLabel,
        @NonNull ConstraintLayout thirdRowLayout, @NonNull AppCompatButton cancelButton,
        @NonNull AppCompatButton saveButton, @NonNull TextView helpText,
        @NonNull Switch firstSwitch, @NonNull Switch secondSwitch,
        @NonNull TextView footerText) {
        this.rootView = rootView;
        this.fab = fab;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.formLayout = formLayout;
        this.includedPanel = includedPanel;
        this.loadingAnimation = loadingAnimation;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.firstRowLayout = firstRowLayout;
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.secondRowLayout = secondRowLayout;
        this.secondLabel = secondLabel;
        this.thirdRowLayout = thirdRowLayout;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.helpText = helpText;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.footerText = footerText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so it returns the layout root rather than the parent; the root
        // is added afterwards only when asked. parent must be non-null in that case, since addView
        // is called on it directly.
        View root = inflater.inflate(R.layout.form_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws after the root is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The labeled block either returns a finished binding or breaks out with id set to the
        // required id that was not found.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // These views may be absent and are passed on as null.
            Guideline guideline = ViewBindings.findChildViewById(rootView, 2131362791);
            // These optional lookups pass their ids directly rather than through id. id therefore
            // still holds R.id.fab here, and any later missing view overwrites it before a break,
            // so an optional view never appears in the error message.
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, R.id.formLayout);

            id = R.id.included_panel;
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            // Built only after the included root is known to exist; the include's id is what gets
            // reported if it is absent.
            ListItemGridBinding binding_includedPanel = ListItemGridBinding.bind(includedPanel);

            // For example, if fab and included_panel are present but this animation view is
            // absent, the break happens with id equal to R.id.loadingAnimation, and the message
            // names that id.
            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            // Numeric-literal ids follow the same lookup, null check and error path as R.id
            // fields.
            id = 2131363219;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363253;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.firstRowLayout;
            ConstraintLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRowLayout == null) {
                break missingId;
            }

            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.firstValue;
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = R.id.secondRowLayout;
            ConstraintLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRowLayout == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.thirdRowLayout;
            ConstraintLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdRowLayout == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.saveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.helpText;
            TextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }

            id = R.id.firstSwitch;
            // Both switches must be android.widget.Switch; a view of another type under these ids
            // causes a ClassCastException instead of the missing-view error.
            Switch firstSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }

            id = R.id.secondSwitch;
            Switch secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            id = 2131363774;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Casts the root to CoordinatorLayout, so bind needs that root type even when every
            // child is found. The arguments follow the constructor signature, with the guidelines
            // in start-then-end order.
            return new FormScreenBinding((CoordinatorLayout) rootView, fab, guideline, guideline2,
                formLayout, binding_includedPanel, loadingAnimation, scrollView, titleText,
                firstRowLayout, firstLabel, firstValue, secondRowLayout, secondLabel, thirdRowLayout,
                cancelButton, saveButton, helpText, firstSwitch, secondSwitch, footerText);
        }
        // getResourceName gives the "package:type/entry" name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
