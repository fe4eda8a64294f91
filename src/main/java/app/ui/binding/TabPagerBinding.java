/*
 * Binds a tabbed layout: a tab strip, a ViewPager, an action button, two divider views and three
 * guidelines. Unlike the other bindings in this package, root is typed as a plain View, so bind
 * accepts any root class without a cast. bind requires the button, the divider, the bottom
 * divider, the tabs and the pager in that order, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.VariableGravityButton;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
    public final VariableGravityButton actionButton;
    public final View bottomDivider;
    public final Guideline guidelineCenter;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final ViewPager pager;
    /**
     * Typed as View, so getRoot returns the bound view without any ConstraintLayout assumption.
     */
    public final View root;
    public final View divider;
    public final TabLayout tabs;

    /**
     * Stores the arguments in order: root, button, divider, three guidelines, bottom divider,
     * tabs, pager. The guidelines may be null.
     */
    public TabPagerBinding(View view, VariableGravityButton variableGravityButton, View view2, Guideline guideline, Guideline guideline2, Guideline guideline3, View view3, TabLayout tabLayout, ViewPager viewPager) {
        this.root = view;
        this.actionButton = variableGravityButton;
        this.divider = view2;
        this.guidelineStart = guideline;
        this.guidelineCenter = guideline2;
        this.guidelineEnd = guideline3;
        this.bottomDivider = view3;
        this.tabs = tabLayout;
        this.pager = viewPager;
    }

    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given for layout parameters only; attachment is left to addView below.
        View inflate = layoutInflater.inflate(2131558649, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws a NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View view) {
        // i tracks the required lookup in progress, so the exception names the step that failed.
        int i = 2131362212;
        VariableGravityButton variableGravityButton = (VariableGravityButton) ViewBindings.findChildViewById(view, R.id.actionButton);
        if (variableGravityButton != null) {
            i = 2131362220;
            // Divider views are plain View, so only their presence is checked.
            View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
            if (dividerView != null) {
                // The guidelines are optional and may be null
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_start);
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.end_guideline);
                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.bottom_guideline);
                // Set after the guideline lookups, so those optional lookups never affect which id
                // the error names.
                i = 2131363045;
                View bottomDividerView = ViewBindings.findChildViewById(view, R.id.bottom_divider);
                if (bottomDividerView != null) {
                    i = 2131363683;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
                    if (tabLayout != null) {
                        i = 2131363911;
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.pager);
                        if (viewPager != null) {
                            // The root is passed without a cast, so no ClassCastException can
                            // arise at this step.
                            return new TabPagerBinding(view, variableGravityButton, dividerView, guideline, guideline2, guideline3, bottomDividerView, tabLayout, viewPager);
                        }
                    }
                }
            }
        }
        // getResourceName resolves the last value of i. For example, a missing pager leaves i at
        // its fifth value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
