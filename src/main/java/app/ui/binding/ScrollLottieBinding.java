/*
 * Binds a layout with a Lottie animation and title and body texts inside a ConstraintLayout,
 * alongside a scroll view and four guidelines. inflate inflates unattached, optionally adds the
 * view to the parent, and calls bind. Only the animation and the two texts are required; bind
 * throws with the resource name of the first of these it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ScrollLottieBinding {
    public final LottieAnimationView animation;
    public final TextView bodyText;
    public final Guideline bottomGuideline;
    public final Guideline endGuideline;
    public final ConstraintLayout root;
    /**
     * Null when the layout has no child with id scrollView, so callers must check it before use.
     */
    public final ScrollView scrollView;
    public final Guideline startGuideline;
    public final TextView titleText;
    public final Guideline topGuideline;

    /**
     * Stores the arguments in order: root, top, start, end and bottom guidelines, animation,
     * scroll view, title, body. The guidelines and scroll view may be null.
     */
    public ScrollLottieBinding(ConstraintLayout constraintLayout, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, LottieAnimationView lottieAnimationView, ScrollView scrollView2, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.topGuideline = guideline;
        this.startGuideline = guideline2;
        this.endGuideline = guideline3;
        this.bottomGuideline = guideline4;
        this.animation = lottieAnimationView;
        this.scrollView = scrollView2;
        this.titleText = textView;
        this.bodyText = textView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ScrollLottieBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout parameters, so bind receives the inflated root rather
        // than the parent.
        View inflate = layoutInflater.inflate(2131558650, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws a NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ScrollLottieBinding bind(@NonNull View view) {
        // The guidelines and the scroll view are optional and may be null
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.top_guideline);
        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.start_guideline);
        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.end_guideline);
        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, R.id.bottom_guideline);
        // i is set only before required lookups; the guideline lookups above run first and never
        // change it.
        int i = 2131362950;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animation);
        if (lottieAnimationView != null) {
            // Fetched between the required checks but never tested, so a missing scroll view
            // neither moves i nor stops binding.
            ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
            i = 2131363819;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
            if (textView != null) {
                i = 2131363835;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.bodyText);
                if (textView2 != null) {
                    // The cast assumes a ConstraintLayout root. The guidelines and scroll view are
                    // passed through as found, possibly null.
                    return new ScrollLottieBinding((ConstraintLayout) view, guideline, guideline2, guideline3, guideline4, lottieAnimationView, scrollView2, textView, textView2);
                }
            }
        }
        // Only a missing animation, title or body leads here. For example, a missing body leaves i
        // at its third value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
