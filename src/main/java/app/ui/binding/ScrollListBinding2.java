/*
 * Gives typed access to a ConstraintLayout screen with a question image and text, a RecyclerView
 * of options, a ScrollView, nested layouts, two Guidelines and four image buttons. inflate builds
 * the tree from a layout resource and passes its root to bind. bind looks up each child by id in a
 * fixed order, casts it, and throws with the first absent id's resource name. The constructor runs
 * only after every lookup has succeeded, so no field of a built instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding2 {
    public final AppCompatImageButton repeatImagebutton;

    public final AppCompatImageButton speechImagebutton;

    public final AppCompatImageButton zoomImagebutton;

    public final AppCompatImageButton audioImagebutton;

    public final AppCompatImageView questionImage;

    public final AppCompatTextView questionText;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    /**
     * Only the reference is kept. No adapter or layout manager is set here, and a RecyclerView
     * shows no items until a caller attaches both.
     */
    public final RecyclerView optionsRecyclerview;

    public final ScrollView scrollviewLayout;

    /**
     * The view passed to bind itself; it is not searched for, and getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order follows the lookup order in bind. Four parameters share the type
     * AppCompatImageButton, so a mismatch with the call in bind would swap buttons without a
     * compile error.
     */
    public ScrollListBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton repeatImagebutton, @NonNull Guideline guidelineStart,
            @NonNull Guideline guidelineEnd, @NonNull AppCompatImageView questionImage,
            @NonNull AppCompatTextView questionText, @NonNull AppCompatImageButton zoomImagebutton,
            @NonNull RecyclerView optionsRecyclerview, @NonNull ScrollView scrollviewLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageButton speechImagebutton,
            @NonNull ConstraintLayout footerLayout, @NonNull AppCompatImageButton audioImagebutton) {
        this.rootLayout = rootView;
        this.repeatImagebutton = repeatImagebutton;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.questionImage = questionImage;
        this.questionText = questionText;
        this.zoomImagebutton = zoomImagebutton;
        this.optionsRecyclerview = optionsRecyclerview;
        this.scrollviewLayout = scrollviewLayout;
        this.contentLayout = contentLayout;
        this.speechImagebutton = speechImagebutton;
        this.footerLayout = footerLayout;
        this.audioImagebutton = audioImagebutton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Either returns a holder with every field set, or throws; it never returns a partly filled
     * holder.
     */
    @NonNull
    public static ScrollListBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // Breaking out skips the return, and the throw then uses whatever id was set last.
        missingId: {
            id = 2131362136;
            // findChildViewById never returns rootView itself and returns null for a non-ViewGroup
            // root. A root that cannot hold children therefore fails at this first id.
            AppCompatImageButton repeatImagebutton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131362136);
            if (repeatImagebutton == null) {
                break missingId;
            }

            id = 2131362756;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, 2131362756);
            if (guidelineStart == null) {
                break missingId;
            }

            id = 2131362759;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, 2131362759);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = 2131363338;
            AppCompatImageView questionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363338);
            if (questionImage == null) {
                break missingId;
            }

            id = 2131363341;
            AppCompatTextView questionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363341);
            if (questionText == null) {
                break missingId;
            }

            id = 2131363397;
            AppCompatImageButton zoomImagebutton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131363397);
            if (zoomImagebutton == null) {
                break missingId;
            }

            id = 2131363506;
            RecyclerView optionsRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363506);
            if (optionsRecyclerview == null) {
                break missingId;
            }

            id = 2131363529;
            // Cast before the null check. A view with this id that is not a ScrollView raises
            // ClassCastException rather than the missing-view error.
            ScrollView scrollviewLayout = (ScrollView) ViewBindings.findChildViewById(rootView, 2131363529);
            if (scrollviewLayout == null) {
                break missingId;
            }

            id = 2131363530;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363530);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363614;
            AppCompatImageButton speechImagebutton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131363614);
            if (speechImagebutton == null) {
                break missingId;
            }

            id = 2131363780;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363780);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131363935;
            // The final lookup. Passing it means all children were found.
            AppCompatImageButton audioImagebutton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131363935);
            if (audioImagebutton == null) {
                break missingId;
            }

            // The root is cast only after every child lookup has passed. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ScrollListBinding2((ConstraintLayout) rootView, repeatImagebutton, guidelineStart, guidelineEnd, questionImage, questionText, zoomImagebutton, optionsRecyclerview, scrollviewLayout, contentLayout, speechImagebutton, footerLayout, audioImagebutton);
        }
        // The resource name makes the message readable. Callers catching the failure must catch
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root returned is the layout's own. The parent, if
        // given, still supplies layout params, and attaching happens only through addView below.
        // That call requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558621, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a failed lookup throws even when the view has already
        // been added to the parent.
        return bind(root);
    }
}
