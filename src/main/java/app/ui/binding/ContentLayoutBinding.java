/*
 * Collects typed references to the many children of one ConstraintLayout screen: text views, image
 * views, image buttons, a button, nested ConstraintLayouts, two Guidelines and a plain divider
 * view. inflate builds the tree from a layout resource and hands its root to bind. bind walks a
 * fixed list of ids one at a time, casts each match to the class its field expects, and stops at
 * the first gap by throwing with that id's resource name. Only when every lookup succeeds does
 * bind call the constructor, so a built instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class ContentLayoutBinding {
    public final AppCompatButton actionButton;

    public final AppCompatImageButton closeButton;

    /**
     * Declared as plain View, so bind accepts any view class at this id and never casts it; any
     * other kind of view can be swapped in here without a type error.
     */
    public final View dividerView;

    public final AppCompatImageView iconStart;

    public final AppCompatImageView imageArrow;

    public final AppCompatImageView imageBadge;

    public final AppCompatImageView imageEnd;

    public final AppCompatImageView imageIcon;

    public final AppCompatImageView imageLogo;

    public final AppCompatImageView imageThumb;

    public final AppCompatTextView captionText;

    public final AppCompatTextView footerText;

    /**
     * Guidelines are invisible helper views that other ConstraintLayout children are constrained
     * to. Keeping a reference lets code read or move that position after inflation.
     */
    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final ConstraintLayout layoutBottom;

    public final ConstraintLayout layoutCard1;

    public final ConstraintLayout layoutCard2;

    public final ConstraintLayout layoutExtra1;

    public final ConstraintLayout layoutExtra2;

    public final ConstraintLayout layoutExtra3;

    public final ConstraintLayout layoutFooter1;

    public final ConstraintLayout layoutFooter2;

    public final ConstraintLayout layoutFooter3;

    public final ConstraintLayout layoutFooter4;

    public final ConstraintLayout layoutLeft;

    public final ConstraintLayout layoutRight;

    public final ConstraintLayout layoutRow1;

    public final ConstraintLayout layoutRow2;

    public final ConstraintLayout layoutSlot1;

    public final ConstraintLayout layoutSlot2;

    public final ConstraintLayout layoutTop;

    public final AppCompatTextView labelText;

    public final AppCompatImageButton menuButton;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView textHint;

    public final AppCompatTextView textNote;

    public final AppCompatTextView titleText;

    public final AppCompatTextView valueText;

    /**
     * The root passed to bind itself. It is never searched for by id, so it cannot be what the
     * missing-view error names.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Parameters follow the order of the lookups in bind, not the order in which the fields are
     * declared. Many parameters share a type, such as ConstraintLayout or AppCompatTextView. If
     * the parameter list and the call at the end of bind fall out of step, two views can be
     * swapped silently and the code still compiles.
     */
    public ContentLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageIcon, @NonNull ConstraintLayout layoutTop,
            @NonNull ConstraintLayout layoutBottom, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView imageArrow, @NonNull ConstraintLayout layoutLeft,
            @NonNull ConstraintLayout layoutRight, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatImageView imageBadge, @NonNull ConstraintLayout layoutCard1,
            @NonNull ConstraintLayout layoutCard2, @NonNull AppCompatTextView captionText,
            @NonNull AppCompatImageView imageThumb, @NonNull ConstraintLayout layoutRow1,
            @NonNull ConstraintLayout layoutRow2, @NonNull AppCompatTextView labelText,
            @NonNull AppCompatImageView iconStart, @NonNull ConstraintLayout layoutSlot1,
            @NonNull ConstraintLayout layoutSlot2, @NonNull AppCompatTextView valueText,
            @NonNull AppCompatImageView imageEnd, @NonNull ConstraintLayout layoutFooter1,
            @NonNull ConstraintLayout layoutFooter2, @NonNull AppCompatTextView footerText,
            @NonNull ConstraintLayout layoutFooter3, @NonNull ConstraintLayout layoutFooter4,
            @NonNull AppCompatTextView textNote, @NonNull AppCompatTextView textHint,
            @NonNull ConstraintLayout layoutExtra1, @NonNull ConstraintLayout layoutExtra2,
            @NonNull ConstraintLayout layoutExtra3, @NonNull AppCompatButton actionButton,
            @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
            @NonNull AppCompatImageButton menuButton, @NonNull AppCompatImageView imageLogo,
            @NonNull View dividerView, @NonNull AppCompatImageButton closeButton) {
        this.rootLayout = rootView;
        this.imageIcon = imageIcon;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.imageArrow = imageArrow;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.subtitleText = subtitleText;
        this.imageBadge = imageBadge;
        this.layoutCard1 = layoutCard1;
        this.layoutCard2 = layoutCard2;
        this.captionText = captionText;
        this.imageThumb = imageThumb;
        this.layoutRow1 = layoutRow1;
        this.layoutRow2 = layoutRow2;
        this.labelText = labelText;
        this.iconStart = iconStart;
        this.layoutSlot1 = layoutSlot1;
        this.layoutSlot2 = layoutSlot2;
        this.valueText = valueText;
        this.imageEnd = imageEnd;
        this.layoutFooter1 = layoutFooter1;
        this.layoutFooter2 = layoutFooter2;
        this.footerText = footerText;
        this.layoutFooter3 = layoutFooter3;
        this.layoutFooter4 = layoutFooter4;
        this.textNote = textNote;
        this.textHint = textHint;
        this.layoutExtra1 = layoutExtra1;
        this.layoutExtra2 = layoutExtra2;
        this.layoutExtra3 = layoutExtra3;
        this.actionButton = actionButton;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.menuButton = menuButton;
        this.imageLogo = imageLogo;
        this.dividerView = dividerView;
        this.closeButton = closeButton;
    }

    /**
     * Returns the same root object that bind received, with no further lookup.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Fails fast: one absent child throws rather than leaving a null field, so code holding an
     * instance may use every field directly.
     */
    @NonNull
    public static ContentLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // Returning inside this block skips the throw. Each break leaves the block with id already
        // set to the lookup that failed.
        missingId: {
            // Lookups run in this fixed order, which decides which id is reported. For example, if
            // the views behind titleText and closeButton are both absent, the titleText lookup
            // fails first and its id is the one named, even though closeButton is also missing.
            id = 2131362037;
            // findChildViewById searches the views beneath rootView but never rootView itself. It
            // returns null both when the id is absent and when rootView is not a ViewGroup. In the
            // second case the very first lookup fails, and the error names this id.
            AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362037);
            if (imageIcon == null) {
                break missingId;
            }

            id = 2131362038;
            // The cast runs before the null check. A view that exists at this id but is not a
            // ConstraintLayout therefore throws ClassCastException instead of the missing-view
            // error.
            ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362038);
            if (layoutTop == null) {
                break missingId;
            }

            id = 2131362039;
            ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362039);
            if (layoutBottom == null) {
                break missingId;
            }

            id = 2131362040;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362040);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362041;
            AppCompatImageView imageArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362041);
            if (imageArrow == null) {
                break missingId;
            }

            id = 2131362042;
            ConstraintLayout layoutLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362042);
            if (layoutLeft == null) {
                break missingId;
            }

            id = 2131362043;
            ConstraintLayout layoutRight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362043);
            if (layoutRight == null) {
                break missingId;
            }

            id = 2131362044;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362044);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362045;
            AppCompatImageView imageBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362045);
            if (imageBadge == null) {
                break missingId;
            }

            id = 2131362046;
            ConstraintLayout layoutCard1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362046);
            if (layoutCard1 == null) {
                break missingId;
            }

            id = 2131362047;
            ConstraintLayout layoutCard2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362047);
            if (layoutCard2 == null) {
                break missingId;
            }

            id = 2131362048;
            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362048);
            if (captionText == null) {
                break missingId;
            }

            id = 2131362049;
            AppCompatImageView imageThumb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362049);
            if (imageThumb == null) {
                break missingId;
            }

            id = 2131362050;
            ConstraintLayout layoutRow1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362050);
            if (layoutRow1 == null) {
                break missingId;
            }

            id = 2131362051;
            ConstraintLayout layoutRow2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362051);
            if (layoutRow2 == null) {
                break missingId;
            }

            id = 2131362052;
            AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362052);
            if (labelText == null) {
                break missingId;
            }

            id = 2131362053;
            AppCompatImageView iconStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362053);
            if (iconStart == null) {
                break missingId;
            }

            id = 2131362054;
            ConstraintLayout layoutSlot1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362054);
            if (layoutSlot1 == null) {
                break missingId;
            }

            id = 2131362055;
            ConstraintLayout layoutSlot2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362055);
            if (layoutSlot2 == null) {
                break missingId;
            }

            id = 2131362056;
            AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362056);
            if (valueText == null) {
                break missingId;
            }

            id = 2131362057;
            AppCompatImageView imageEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362057);
            if (imageEnd == null) {
                break missingId;
            }

            id = 2131362058;
            ConstraintLayout layoutFooter1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362058);
            if (layoutFooter1 == null) {
                break missingId;
            }

            id = 2131362059;
            ConstraintLayout layoutFooter2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362059);
            if (layoutFooter2 == null) {
                break missingId;
            }

            id = 2131362060;
            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362060);
            if (footerText == null) {
                break missingId;
            }

            id = 2131362061;
            ConstraintLayout layoutFooter3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362061);
            if (layoutFooter3 == null) {
                break missingId;
            }

            id = 2131362080;
            ConstraintLayout layoutFooter4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362080);
            if (layoutFooter4 == null) {
                break missingId;
            }

            id = 2131362085;
            AppCompatTextView textNote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362085);
            if (textNote == null) {
                break missingId;
            }

            id = 2131362087;
            AppCompatTextView textHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362087);
            if (textHint == null) {
                break missingId;
            }

            id = 2131362088;
            ConstraintLayout layoutExtra1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362088);
            if (layoutExtra1 == null) {
                break missingId;
            }

            id = 2131362089;
            ConstraintLayout layoutExtra2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362089);
            if (layoutExtra2 == null) {
                break missingId;
            }

            id = 2131362090;
            ConstraintLayout layoutExtra3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362090);
            if (layoutExtra3 == null) {
                break missingId;
            }

            id = 2131362220;
            // The cast requires an AppCompatButton or one of its subclasses at this id. A plain
            // Button in the layout would fail here, because AppCompatButton extends Button and not
            // the other way round.
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362220);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362756;
            // Guidelines are found and checked like any visible child, so a layout without this
            // guideline fails bind just as a missing text view would.
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, 2131362756);
            if (guidelineStart == null) {
                break missingId;
            }

            id = 2131362782;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, 2131362782);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = 2131363397;
            AppCompatImageButton menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131363397);
            if (menuButton == null) {
                break missingId;
            }

            id = 2131363778;
            AppCompatImageView imageLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363778);
            if (imageLogo == null) {
                break missingId;
            }

            id = 2131363929;
            // No cast is applied here, so only a missing view can fail this step; its class never
            // matters.
            View dividerView = ViewBindings.findChildViewById(rootView, 2131363929);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131363935;
            // The last lookup. Getting past this check means every child was found, so the
            // constructor below receives no nulls.
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131363935);
            if (closeButton == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only at this point, after all children were
            // found. A root of any other class passes every lookup and then throws
            // ClassCastException here. The arguments must stay in the constructor's parameter
            // order.
            return new ContentLayoutBinding((ConstraintLayout) rootView, imageIcon, layoutTop, layoutBottom, titleText, imageArrow, layoutLeft, layoutRight, subtitleText, imageBadge, layoutCard1, layoutCard2, captionText, imageThumb, layoutRow1, layoutRow2, labelText, iconStart, layoutSlot1, layoutSlot2, valueText, imageEnd, layoutFooter1, layoutFooter2, footerText, layoutFooter3, layoutFooter4, textNote, textHint, layoutExtra1, layoutExtra2, layoutExtra3, actionButton, guidelineStart, guidelineEnd, menuButton, imageLogo, dividerView, closeButton);
        }
        // Callers that want to handle a layout mismatch must catch NullPointerException, because
        // that is the type this method throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only this three-argument form exists here, so callers must pass a parent or null and choose
     * whether to attach.
     */
    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout's own root and not
        // the parent. The parent still supplies layout params. When attachToParent is true, parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(2131558676, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child is reported even if the root has
        // already been added to the parent.
        return bind(root);
    }
}
