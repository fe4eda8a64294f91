/*
 * Gives typed access to the views of one inflated layout: eleven constraint layouts, seven images,
 * two guidelines and five text views, plus the root. inflate builds the tree from a fixed layout
 * id with attachment off, adds the root to the parent itself when asked, then hands the root to
 * bind. bind looks up each required child by id in a fixed order and leaves a labeled block at the
 * first lookup that yields null. It turns that id into a resource name for a NullPointerException.
 * Only when all lookups succeed does it cast the root and call the constructor, which just stores
 * the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.util.ViewFinder;

/**
 * Every field is final and set once by the constructor, so a binding keeps the views found at bind
 * time even if the tree changes later.
 */
public final class ContentBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final AppCompatImageView thirdImage;

    public final Guideline firstGuideline;

    public final Guideline secondGuideline;

    public final AppCompatImageView fourthImage;

    public final ConstraintLayout fourthLayout;

    public final ConstraintLayout fifthLayout;

    public final ConstraintLayout sixthLayout;

    public final ConstraintLayout seventhLayout;

    public final ConstraintLayout eighthLayout;

    public final AppCompatImageView fifthImage;

    public final AppCompatTextView firstText;

    public final ConstraintLayout ninthLayout;

    public final AppCompatImageView sixthImage;

    public final AppCompatTextView secondText;

    public final ConstraintLayout tenthLayout;

    public final AppCompatImageView seventhImage;

    public final AppCompatTextView thirdText;

    public final ConstraintLayout eleventhLayout;

    public final AppCompatTextView fourthText;

    public final AppCompatTextView fifthText;

    /**
     * Stores each argument as given, with no null checks. bind calls it only after every lookup
     * returned a view, so code that calls it directly gets no such guarantee.
     */
    public ContentBinding(ConstraintLayout rootLayout, ConstraintLayout firstLayout,
                          ConstraintLayout secondLayout, ConstraintLayout thirdLayout,
                          AppCompatImageView firstImage, AppCompatImageView secondImage,
                          AppCompatImageView thirdImage, Guideline firstGuideline,
                          Guideline secondGuideline, AppCompatImageView fourthImage,
                          ConstraintLayout fourthLayout, ConstraintLayout fifthLayout,
                          ConstraintLayout sixthLayout, ConstraintLayout seventhLayout,
                          ConstraintLayout eighthLayout, AppCompatImageView fifthImage,
                          AppCompatTextView firstText, ConstraintLayout ninthLayout,
                          AppCompatImageView sixthImage, AppCompatTextView secondText,
                          ConstraintLayout tenthLayout, AppCompatImageView seventhImage,
                          AppCompatTextView thirdText, ConstraintLayout eleventhLayout,
                          AppCompatTextView fourthText, AppCompatTextView fifthText) {
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.fourthImage = fourthImage;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.fifthImage = fifthImage;
        this.firstText = firstText;
        this.ninthLayout = ninthLayout;
        this.sixthImage = sixthImage;
        this.secondText = secondText;
        this.tenthLayout = tenthLayout;
        this.seventhImage = seventhImage;
        this.thirdText = thirdText;
        this.eleventhLayout = eleventhLayout;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /**
     * Returns the top of the bound tree; after inflate with attachToParent false, the caller still
     * has to add it to a parent.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * on it.
     */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the inflated layout's own top view, not
        // parent, and uses parent only for layout params; that keeps root pointing at the view
        // bind expects.
        View root = inflater.inflate(2131558636, parent, false);
        if (attachToParent) {
            // Attaching after inflation gives the same tree as inflating with attachment on, while
            // root still refers to the child that bind needs.
            parent.addView(root);
        }
        // If the layout lacks any required id, bind throws here, at inflation, rather than when
        // the view is first used.
        return bind(root);
    }

    /**
     * Also accepts a tree inflated elsewhere. rootView must itself be a ConstraintLayout, or the
     * cast in the return throws ClassCastException after all lookups have passed.
     */
    public static ContentBinding bind(View rootView) {
        // A missing view breaks out with its id, which is reported in the exception.
        int id;
        // Each break skips the return and lands on the throw, with id still holding the failed
        // lookup. For example, if thirdLayout is absent, id stays 2131362150 and the two views
        // already found are dropped.
        missingId: {
            id = 2131362148;
            // Each cast assumes the view under that id has the declared class. A view of another
            // class throws ClassCastException instead of the missing-view exception, while null
            // passes the cast and is caught by the check.
            ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131362149;
            ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131362150;
            ConstraintLayout thirdLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = 2131362338;
            AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131362339;
            AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131362340;
            AppCompatImageView thirdImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            // Guidelines are required just like visible views, so deleting one from the layout
            // breaks binding.
            id = 2131362757;
            Guideline firstGuideline = (Guideline) ViewFinder.findChildView(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = 2131362771;
            Guideline secondGuideline = (Guideline) ViewFinder.findChildView(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            // FlexboxBinding and ScrollableListBinding also require this id, so renaming its
            // resource affects all three bindings.
            id = 2131363396;
            AppCompatImageView fourthImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = 2131363595;
            ConstraintLayout fourthLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = 2131363596;
            ConstraintLayout fifthLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }

            id = 2131363597;
            ConstraintLayout sixthLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (sixthLayout == null) {
                break missingId;
            }

            id = 2131363598;
            ConstraintLayout seventhLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (seventhLayout == null) {
                break missingId;
            }

            id = 2131363698;
            ConstraintLayout eighthLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (eighthLayout == null) {
                break missingId;
            }

            id = 2131363699;
            AppCompatImageView fifthImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }

            id = 2131363700;
            AppCompatTextView firstText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131363701;
            ConstraintLayout ninthLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (ninthLayout == null) {
                break missingId;
            }

            id = 2131363702;
            AppCompatImageView sixthImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (sixthImage == null) {
                break missingId;
            }

            id = 2131363703;
            AppCompatTextView secondText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131363704;
            ConstraintLayout tenthLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (tenthLayout == null) {
                break missingId;
            }

            id = 2131363705;
            AppCompatImageView seventhImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (seventhImage == null) {
                break missingId;
            }

            id = 2131363706;
            AppCompatTextView thirdText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131363707;
            ConstraintLayout eleventhLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (eleventhLayout == null) {
                break missingId;
            }

            id = 2131363784;
            AppCompatTextView fourthText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131363785;
            AppCompatTextView fifthText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            // Reached only when all 25 lookups succeeded. Arguments follow constructor order by
            // position; many neighbours share a type, so swapping two compiles but binds fields to
            // the wrong views.
            return new ContentBinding((ConstraintLayout) rootView, firstLayout, secondLayout,
                    thirdLayout, firstImage, secondImage, thirdImage, firstGuideline,
                    secondGuideline, fourthImage, fourthLayout, fifthLayout, sixthLayout,
                    seventhLayout, eighthLayout, fifthImage, firstText, ninthLayout, sixthImage,
                    secondText, tenthLayout, seventhImage, thirdText, eleventhLayout, fourthText, fifthText);
        }
        // getResourceName yields the package:type/entry form of id, and throws
        // Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message ends with that
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
