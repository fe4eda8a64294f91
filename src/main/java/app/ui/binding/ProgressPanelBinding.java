/*
 * Binds a panel layout with a title, close button, icon, progress bar, message and two dividers to
 * typed fields. inflate creates the tree and passes its root to bind, which checks eight children
 * in a fixed order. bind stops at the first null lookup with a NullPointerException naming that
 * resource, so a binding it returns has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.util.ViewFinder;

public final class ProgressPanelBinding {

    public final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView iconImage;
    public final ProgressBar progressBar;
    public final AppCompatTextView messageText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * The parameter is named rootView but is stored in root. The constructor does no checks of its
     * own, so a binding built here directly may hold nulls, unlike one returned by bind.
     */
    public ProgressPanelBinding(ConstraintLayout rootView, AppCompatTextView titleText,
            ConstraintLayout contentLayout, AppCompatImageButton closeButton, AppCompatImageView iconImage,
            ProgressBar progressBar, AppCompatTextView messageText, View topDivider,
            View bottomDivider) {
        this.root = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public static ProgressPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is consulted only for layout parameters during inflation. When attachToParent
        // is true, the root is added afterwards, so parent must be non-null in that case.
        View root = inflater.inflate(2131558455, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressPanelBinding bind(View rootView) {
        int id;
        missingId: {
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildView(rootView, 2131362033);
            if (titleText == null) {
                id = 2131362033;
                break missingId;
            }

            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, 2131362143);
            if (contentLayout == null) {
                id = 2131362143;
                break missingId;
            }

            AppCompatImageButton closeButton = (AppCompatImageButton) ViewFinder.findChildView(rootView, 2131362211);
            if (closeButton == null) {
                id = 2131362211;
                break missingId;
            }

            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildView(rootView, 2131362960);
            if (iconImage == null) {
                id = 2131362960;
                break missingId;
            }

            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(rootView, 2131363329);
            if (progressBar == null) {
                id = 2131363329;
                break missingId;
            }

            AppCompatTextView messageText = (AppCompatTextView) ViewFinder.findChildView(rootView, 2131363814);
            if (messageText == null) {
                id = 2131363814;
                break missingId;
            }

            // The dividers are kept as plain View with no cast, so any view class at these ids is
            // accepted; only a null lookup fails.
            View topDivider = ViewFinder.findChildView(rootView, 2131363891);
            if (topDivider == null) {
                id = 2131363891;
                break missingId;
            }

            View bottomDivider = ViewFinder.findChildView(rootView, 2131363892);
            if (bottomDivider == null) {
                id = 2131363892;
                break missingId;
            }

            // Only the root is cast here, after all eight children were found through it.
            return new ProgressPanelBinding((ConstraintLayout) rootView, titleText, contentLayout, closeButton,
                    iconImage, progressBar, messageText, topDivider, bottomDivider);
        }
        // Reached only by a break; id holds the id whose lookup returned null, for example
        // 2131363892 when only the bottom divider is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
