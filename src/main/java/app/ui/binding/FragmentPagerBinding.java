/*
 * View-binding holder for a ConstraintLayout with two guidelines, two image views, a text view and
 * a ViewPager2. inflate inflates the layout unattached, optionally adds it to the given parent,
 * and passes it to bind. bind looks up the six children by id in order and builds the holder only
 * if all are present. Otherwise it throws a NullPointerException that names the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

public final class FragmentPagerBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Stores the given references without checking them, since bind is the path that ensures each
     * is non-null.
     */
    public FragmentPagerBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final Guideline startGuideline,
            @NonNull final Guideline endGuideline,
            @NonNull final AppCompatImageView iconLeft,
            @NonNull final AppCompatImageView iconRight,
            @NonNull final AppCompatTextView label,
            @NonNull final ViewPager2 pager
    ) {
        this.root = root;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.label = label;
        this.pager = pager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPagerBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // inflate itself never attaches the view, so bind always receives the layout's root. With
        // attachToParent true, the parent must be non-null for addView.
        final View root = inflater.inflate(2131558638, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPagerBinding bind(@NonNull final View view) {
        int id;
        // id is assigned just before each lookup, so on a failed check it still holds that view's
        // id. For example, a missing iconRight is reported even though both guidelines and
        // iconLeft were found.
        id = 2131362757;
        final Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (startGuideline != null) {
            id = 2131362779;
            final Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (endGuideline != null) {
                id = 2131363225;
                final AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (iconLeft != null) {
                    id = 2131363318;
                    final AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (iconRight != null) {
                        id = 2131363784;
                        final AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (label != null) {
                            id = 2131363904;
                            // This is the last lookup, and a found view that is not a ViewPager2
                            // fails this cast with ClassCastException.
                            final ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                            if (pager != null) {
                                // The root cast needs the view passed to bind to be a
                                // ConstraintLayout.
                                return new FragmentPagerBinding(
                                        (ConstraintLayout) view,
                                        startGuideline,
                                        endGuideline,
                                        iconLeft,
                                        iconRight,
                                        label,
                                        pager
                                );
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName supplies a readable resource
        // name for id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(
                        id)));
    }
}
