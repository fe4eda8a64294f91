/*
 * Binds the tab pager layout, exposing a Lottie animation, a TabLayout and a ViewPager2 under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the three views in
 * order and throws with the resource name of the first one missing. No linking of the tabs to the
 * pager happens here; the fields only hold the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import br.org.ralretec.edu.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.util.ViewFinder;

public final class TabPagerBinding2 {
    public final ConstraintLayout root;

    public final LottieAnimationView animation;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    public TabPagerBinding2(ConstraintLayout root, LottieAnimationView animation, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.animation = animation;
        this.tabs = tabs;
        this.pager = pager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Uses attachToRoot false so any parent only supplies layout params; the view is added by
     * addView when attachToParent is true, which then needs a non-null parent.
     */
    public static TabPagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_tab_pager_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Convenience form with no parent: nothing is attached, and the inflater has no parent from
     * which to build the root's layout params.
     */
    public static TabPagerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * id tracks the current lookup; with animationView present but tabs_top absent, the break
     * leaves id as R.id.tabs_top and the message names that entry.
     */
    public static TabPagerBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animation = (LottieAnimationView) ViewFinder.findChildView(rootView,
                    R.id.animationView);
            if (animation == null) {
                break missingId;
            }

            id = R.id.tabs_top;
            TabLayout tabs = (TabLayout) ViewFinder.findChildView(rootView, R.id.tabs_top);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) ViewFinder.findChildView(rootView, R.id.pager);
            if (pager == null) {
                break missingId;
            }

            // Reached only when all three views exist; a root that is not a ConstraintLayout fails
            // at this cast with a ClassCastException.
            return new TabPagerBinding2((ConstraintLayout) rootView, animation, tabs, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
