/*
 * Connects a layout of seven guidelines and two panels to typed fields. inflate creates the tree,
 * bind finds the nine children by id beneath the root, and the constructor keeps them with the
 * root. Any missing child stops binding with an exception that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class GuidelinesBinding {
    public final ConstraintLayout leftPanel;
    public final Guideline pipGuide1;
    public final Guideline pipGuide2;
    public final Guideline pipGuide3;
    public final Guideline pipGuide4;
    public final Guideline pipGuide5;
    public final Guideline pipGuide6;
    public final Guideline pipGuide7;
    public final ConstraintLayout rightPanel;
    public final ConstraintLayout rootView;

    /**
     * After the root, the arguments run pipGuide1 to pipGuide7, then leftPanel, then rightPanel.
     * The seven guidelines share one type, so a shifted argument still compiles and swaps guides.
     */
    public GuidelinesBinding(ConstraintLayout constraintLayout, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.pipGuide1 = guideline;
        this.pipGuide2 = guideline2;
        this.pipGuide3 = guideline3;
        this.pipGuide4 = guideline4;
        this.pipGuide5 = guideline5;
        this.pipGuide6 = guideline6;
        this.pipGuide7 = guideline7;
        this.leftPanel = constraintLayout2;
        this.rightPanel = constraintLayout3;
    }

    /**
     * Lookups follow the constructor's order, and each must be non-null before the next one runs.
     * The root is cast to ConstraintLayout only after all nine are found.
     */
    public static GuidelinesBinding bind(View view) {
        int id = 2131362766;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = 2131362784;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline2 != null) {
                id = 2131362785;
                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline3 != null) {
                    id = 2131362786;
                    Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline4 != null) {
                        id = 2131362787;
                        Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guideline5 != null) {
                            id = 2131362788;
                            Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guideline6 != null) {
                                id = 2131362789;
                                Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (guideline7 != null) {
                                    id = 2131363554;
                                    // The local constraintLayout becomes leftPanel and
                                    // constraintLayout2 becomes rightPanel. The root, not either
                                    // of these, is the constructor's first layout.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (constraintLayout != null) {
                                        id = 2131363555;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout2 != null) {
                                            return new GuidelinesBinding((ConstraintLayout)view, guideline, guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, constraintLayout, constraintLayout2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, a missing third guideline reports
        // that guideline's resource name, not the second one's.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * viewGroup supplies layout parameters during inflation, but the view is added to it only when
     * attachToParent is true, which then requires a non-null viewGroup.
     */
    public static GuidelinesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = 2131558683;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return GuidelinesBinding.bind(view);
    }

    /**
     * Returns the root that was given to bind.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
