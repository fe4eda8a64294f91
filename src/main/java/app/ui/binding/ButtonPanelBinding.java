/*
 * Holds typed references to the views of the button_panel_layout layout so callers can reach them
 * without their own lookups. inflate builds the view tree and hands its root to bind. bind looks
 * up each child by id and either returns a filled binding or throws naming the first required view
 * it could not find. The action button and the three dots are required, while the two dividers and
 * the two guidelines are stored as found, so those four fields can be null. Every field is final
 * and set once, in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.FButton;

import app.ui.binding.util.ViewFinder;

public final class ButtonPanelBinding {
    /**
     * Required: bind throws before construction when no view with R.id.action_button is found.
     */
    public final FButton actionButton;

    public final View divider1;
    public final View divider2;
    public final Guideline guidelineEnd;

    public final View dotOne;
    public final View dotThree;

    public final View dotTwo;
    public final Guideline guidelineStart;
    public final ConstraintLayout root;

    /**
     * Arguments come in lookup order rather than field order: root, button, the two dividers, the
     * start and end guidelines, then dotOne, dotTwo and dotThree.
     */
    public ButtonPanelBinding(ConstraintLayout constraintLayout, FButton fButton, View view, View view2, Guideline guideline, Guideline guideline2, View view3, View view4, View view5) {
        this.root = constraintLayout;
        this.actionButton = fButton;
        this.divider1 = view;
        this.divider2 = view2;
        this.guidelineStart = guideline;
        this.guidelineEnd = guideline2;
        this.dotOne = view3;
        this.dotTwo = view4;
        this.dotThree = view5;
    }

    public static ButtonPanelBinding bind(View view) {
        // i holds the id of the required view being checked, and is reassigned before each
        // required lookup, so the exception below reports the lookup that returned null.
        int i = R.id.action_button;
        FButton fButton = (FButton) ViewFinder.findChildView(view, R.id.action_button);
        if (fButton != null) {
            // These views are optional in the layout and may be null
            View divider1 = ViewFinder.findChildView(view, R.id.divider1);
            View divider2 = ViewFinder.findChildView(view, R.id.divider2);
            Guideline guideline = (Guideline) ViewFinder.findChildView(view, R.id.guideline_je1_s);
            Guideline guideline2 = (Guideline) ViewFinder.findChildView(view, R.id.guideline_je1_e);
            i = R.id.je_dot_one;
            View firstDot = ViewFinder.findChildView(view, R.id.je_dot_one);
            if (firstDot != null) {
                i = R.id.je_dot_three;
                View secondDot = ViewFinder.findChildView(view, R.id.je_dot_three);
                if (secondDot != null) {
                    i = R.id.je_dot_two;
                    View thirdDot = ViewFinder.findChildView(view, R.id.je_dot_two);
                    if (thirdDot != null) {
                        // The dots are looked up in the order one, three, two, and are passed so
                        // that dotOne, dotTwo and dotThree receive the views with matching IDs.
                        return new ButtonPanelBinding((ConstraintLayout) view, fButton, divider1, divider2, guideline, guideline2, firstDot, thirdDot, secondDot);
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. getResourceName turns the id in i
        // into its full resource name, so a missing je_dot_three yields a message ending in that
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only so it can supply layout parameters, and the view is not
        // attached here, so the inflated root itself reaches bind. Attaching is done by hand
        // below, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.button_panel_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
