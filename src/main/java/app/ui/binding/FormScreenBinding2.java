/*
 * Exposes the fourteen views of the form_screen_2 layout as typed final fields: the root, two
 * buttons, a heading, seven guidelines, a logo, an input field and a hint text. bind checks each
 * required id in a fixed order, remembering the current one in i, and builds the binding only when
 * all thirteen child lookups succeed. Otherwise it throws, naming the first absent id. Both
 * inflate overloads end in bind, the one-argument form by passing no parent. The guideline fields
 * are numbered by position, not by the numbers in their resource ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class FormScreenBinding2 {
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView headingText;
    /**
     * Holds the view with id guideline13, the first guideline bind looks up.
     */
    public final Guideline guideline;

    /**
     * Holds the view with id guideline11.
     */
    public final Guideline guideline2;

    /**
     * guideline3 holds guideline10, guideline4 holds guideline_left, guideline5 holds
     * guideline_right and guideline6 holds guideline12.
     */
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final Guideline guideline5;
    public final Guideline guideline6;
    /**
     * Holds the view with id guideline7, the last guideline looked up.
     */
    public final Guideline guidelineSeven;
    public final ConstraintLayout root;
    public final AppCompatEditText inputField;
    public final AppCompatTextView hintText;

    /**
     * The constructor parameters guideline2 to guideline8 are shifted by one from the fields.
     * Parameter guideline2 is stored in field guideline, and guideline8 in guidelineSeven.
     */
    public FormScreenBinding2(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatTextView appCompatTextView, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, AppCompatImageView appCompatImageView, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.confirmButton = appCompatButton;
        this.cancelButton = appCompatButton2;
        this.headingText = appCompatTextView;
        this.guideline = guideline2;
        this.guideline2 = guideline3;
        this.guideline3 = guideline4;
        this.guideline4 = guideline5;
        this.guideline5 = guideline6;
        this.guideline6 = guideline7;
        this.guidelineSeven = guideline8;
        this.logoImage = appCompatImageView;
        this.inputField = appCompatEditText;
        this.hintText = appCompatTextView2;
    }

    public static FormScreenBinding2 bind(View view) {
        // i is reassigned before every lookup, so the throw at the end reports exactly the lookup
        // that returned null.
        int i = R.id.confirm_button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildView(view, R.id.confirm_button);
        if (appCompatButton != null) {
            i = R.id.cancel_button;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findChildView(view, R.id.cancel_button);
            if (appCompatButton2 != null) {
                i = R.id.headingText;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildView(view, R.id.headingText);
                if (appCompatTextView != null) {
                    // The seven guidelines are required too. Removing any of them from the layout
                    // makes bind throw, naming that guideline's id.
                    i = R.id.guideline13;
                    Guideline guideline = (Guideline) ViewFinder.findChildView(view, R.id.guideline13);
                    if (guideline != null) {
                        i = R.id.guideline11;
                        Guideline guideline2 = (Guideline) ViewFinder.findChildView(view, R.id.guideline11);
                        if (guideline2 != null) {
                            i = R.id.guideline10;
                            Guideline guideline3 = (Guideline) ViewFinder.findChildView(view, R.id.guideline10);
                            if (guideline3 != null) {
                                i = R.id.guideline_left;
                                Guideline guideline4 = (Guideline) ViewFinder.findChildView(view, R.id.guideline_left);
                                if (guideline4 != null) {
                                    i = R.id.guideline_right;
                                    Guideline guideline5 = (Guideline) ViewFinder.findChildView(view, R.id.guideline_right);
                                    if (guideline5 != null) {
                                        i = R.id.guideline12;
                                        Guideline guideline6 = (Guideline) ViewFinder.findChildView(view, R.id.guideline12);
                                        if (guideline6 != null) {
                                            i = R.id.guideline7;
                                            Guideline guideline7 = (Guideline) ViewFinder.findChildView(view, R.id.guideline7);
                                            if (guideline7 != null) {
                                                i = R.id.logo_image;
                                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(view, R.id.logo_image);
                                                if (appCompatImageView != null) {
                                                    i = R.id.input_field;
                                                    AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildView(view, R.id.input_field);
                                                    if (appCompatEditText != null) {
                                                        i = R.id.hint_text;
                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildView(view, R.id.hint_text);
                                                        if (appCompatTextView2 != null) {
                                                            // Arguments follow lookup order, which is also the
                                                            // constructor's parameter order.
                                                            return new FormScreenBinding2((ConstraintLayout) view, appCompatButton, appCompatButton2, appCompatTextView, guideline, guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, appCompatImageView, appCompatEditText, appCompatTextView2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if hint_text is missing, every earlier check has passed and i still holds
        // R.id.hint_text, so the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FormScreenBinding2 inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no parent-derived layout parameters and is left
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    public static FormScreenBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is not attached during inflation, so this call returns the layout's own root,
        // which bind needs. Attaching, when asked for, requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.form_screen_2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
