/*
 * Gives typed access to a layout holding a flexbox, two guidelines, a recycler view, two images,
 * an image button and a title text under a ConstraintLayout root. inflate creates the tree from a
 * fixed layout id without attaching, adds it to the parent on request and passes it to bind. bind
 * fetches the eight children in a fixed order and throws a NullPointerException naming the first
 * id not found. Otherwise it builds the binding from the root and those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import app.ui.binding.util.ViewFinder;

public final class FlexboxBinding {
    public final ConstraintLayout root;

    public final FlexboxLayout flexboxLayout;

    public final Guideline firstGuideline;

    public final Guideline secondGuideline;

    public final RecyclerView recyclerView;

    public final AppCompatImageView firstImage;

    public final AppCompatImageButton actionButton;

    public final AppCompatImageView secondImage;

    public final AppCompatTextView titleText;

    /**
     * Only stores references; bind does the null checks before this is called.
     */
    public FlexboxBinding(ConstraintLayout root, FlexboxLayout flexboxLayout,
                          Guideline firstGuideline, Guideline secondGuideline,
                          RecyclerView recyclerView, AppCompatImageView firstImage,
                          AppCompatImageButton actionButton, AppCompatImageView secondImage,
                          AppCompatTextView titleText) {
        this.root = root;
        this.flexboxLayout = flexboxLayout;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.recyclerView = recyclerView;
        this.firstImage = firstImage;
        this.actionButton = actionButton;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FlexboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating detached returns the layout's own top view, so bind receives it rather than
        // parent.
        View root = inflater.inflate(2131558637, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlexboxBinding bind(View rootView) {
        // A missing view breaks out with its id, which is reported in the exception.
        int id;
        // A break leaves id set to the failed lookup; with recyclerView absent, id is 2131363386
        // and the exception names its resource.
        missingId: {
            id = 2131362070;
            // A view of another class under this id throws ClassCastException here instead of
            // reaching the null check.
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewFinder.findChildView(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            // Same id as ContentBinding.firstGuideline; 2131363396 and 2131363784 below are
            // likewise shared with ContentBinding.
            id = 2131362757;
            Guideline firstGuideline = (Guideline) ViewFinder.findChildView(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = 2131362768;
            Guideline secondGuideline = (Guideline) ViewFinder.findChildView(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            id = 2131363386;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363396;
            AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131363614;
            AppCompatImageButton actionButton = (AppCompatImageButton) ViewFinder.findChildView(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131363778;
            AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131363784;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout or this cast throws; the root plus the eight
            // found views fill the nine constructor parameters in order.
            return new FlexboxBinding((ConstraintLayout) rootView, flexboxLayout, firstGuideline,
                    secondGuideline, recyclerView, firstImage, actionButton, secondImage, titleText);
        }
        // An unknown id makes getResourceName throw Resources.NotFoundException before the
        // intended exception is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
