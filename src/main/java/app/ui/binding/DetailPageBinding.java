/*
 * Binds a detail screen's layout to twelve typed references. inflate builds the tree from a layout
 * resource and passes its root to bind, which resolves eleven required children one after another
 * and then casts the root itself. The first lookup that returns null aborts with a
 * NullPointerException carrying that resource's name. Callers therefore get either a fully
 * populated binding or an exception, never a partial one. Each child is cast to its declared
 * widget type as it is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import app.ui.binding.util.ViewFinder;

public final class DetailPageBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout bottomPanel;
    public final FlexboxLayout fillingLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final AppCompatImageView titleImage;
    public final RecyclerView itemsList;
    public final AppCompatImageView closeIcon;
    public final ScrollView scrollView;
    public final ConstraintLayout root2;
    public final AppCompatImageView imageAudioIb;
    public final AppCompatTextView titleText;

    public DetailPageBinding(ConstraintLayout root, ConstraintLayout bottomPanel, FlexboxLayout fillingLayout,
            Guideline startGuideline, Guideline endGuideline, AppCompatImageView titleImage, RecyclerView itemsList,
            AppCompatImageView closeIcon, ScrollView scrollView, ConstraintLayout root2, AppCompatImageView imageAudioIb,
            AppCompatTextView titleText) {
        this.root = root;
        this.bottomPanel = bottomPanel;
        this.fillingLayout = fillingLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleImage = titleImage;
        this.itemsList = itemsList;
        this.closeIcon = closeIcon;
        this.scrollView = scrollView;
        this.root2 = root2;
        this.imageAudioIb = imageAudioIb;
        this.titleText = titleText;
    }

    public static DetailPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches directly; addView attaches the root only when asked. A null
        // parent must therefore be paired with attachToParent false.
        View root = inflater.inflate(2131558622, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailPageBinding bind(View rootView) {
        int id;
        // Every check stores the failing id before breaking out, because the throw after the block
        // reads id and Java's definite-assignment rule requires it to be set on each break path.
        missingId: {
            ConstraintLayout bottomPanel = (ConstraintLayout) ViewFinder.findChildView(rootView, 2131362272);
            if (bottomPanel == null) {
                id = 2131362272;
                break missingId;
            }

            FlexboxLayout fillingLayout = (FlexboxLayout) ViewFinder.findChildView(rootView, 2131362675);
            if (fillingLayout == null) {
                id = 2131362675;
                break missingId;
            }

            Guideline startGuideline = (Guideline) ViewFinder.findChildView(rootView, 2131362757);
            if (startGuideline == null) {
                id = 2131362757;
                break missingId;
            }

            Guideline endGuideline = (Guideline) ViewFinder.findChildView(rootView, 2131362771);
            if (endGuideline == null) {
                id = 2131362771;
                break missingId;
            }

            AppCompatImageView titleImage = (AppCompatImageView) ViewFinder.findChildView(rootView, 2131362891);
            if (titleImage == null) {
                id = 2131362891;
                break missingId;
            }

            RecyclerView itemsList = (RecyclerView) ViewFinder.findChildView(rootView, 2131363386);
            if (itemsList == null) {
                id = 2131363386;
                break missingId;
            }

            AppCompatImageView closeIcon = (AppCompatImageView) ViewFinder.findChildView(rootView, 2131363396);
            if (closeIcon == null) {
                id = 2131363396;
                break missingId;
            }

            ScrollView scrollView = (ScrollView) ViewFinder.findChildView(rootView, 2131363529);
            if (scrollView == null) {
                id = 2131363529;
                break missingId;
            }

            // root2 is a separate ConstraintLayout found by id inside the tree; it is not the root
            // view that is stored in root.
            ConstraintLayout root2 = (ConstraintLayout) ViewFinder.findChildView(rootView, 2131363530);
            if (root2 == null) {
                id = 2131363530;
                break missingId;
            }

            // The cast means the view at this id must be an AppCompatImageView or a subclass. Any
            // other type raises a ClassCastException rather than the missing-view error.
            AppCompatImageView imageAudioIb = (AppCompatImageView) ViewFinder.findChildView(rootView, 2131363778);
            if (imageAudioIb == null) {
                id = 2131363778;
                break missingId;
            }

            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildView(rootView, 2131363784);
            if (titleText == null) {
                id = 2131363784;
                break missingId;
            }

            // This line is reached only when all eleven lookups succeed. The root is cast last,
            // after the children were searched through it.
            return new DetailPageBinding((ConstraintLayout) rootView, bottomPanel, fillingLayout, startGuideline,
                    endGuideline, titleImage, itemsList, closeIcon, scrollView, root2, imageAudioIb, titleText);
        }
        // The message joins a fixed prefix with getResourceName(id), so it names the resource
        // rather than printing the raw integer. Only a break from the block leads here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object that the root field holds.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
