/*
 * Gives typed access to a layout's container, image, two guidelines and three text views, all
 * under a ConstraintLayout root. There is no inflate method, so the caller inflates or finds the
 * tree and passes its root to bind. bind looks the seven children up in a fixed order and throws a
 * NullPointerException naming the first one missing; otherwise it stores them with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.util.ViewFinder;

public final class HeaderBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView firstImage;

    public final Guideline firstGuideline;

    public final Guideline secondGuideline;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    /**
     * Stores references only; bind is the path that checks them for null first.
     */
    public HeaderBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
                         AppCompatImageView firstImage, Guideline firstGuideline, Guideline secondGuideline,
                         AppCompatTextView firstText, AppCompatTextView secondText,
                         AppCompatTextView thirdText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * rootView must be the top of the matching layout and a ConstraintLayout; a tree from another
     * layout fails at the first id it lacks.
     */
    public static HeaderBinding bind(View rootView) {
        // A missing view breaks out with its id, which is reported in the exception.
        int id;
        // Breaking out keeps the failed id; if contentLayout is missing, id remains 2131362146 and
        // no later lookup runs.
        missingId: {
            id = 2131362146;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362241;
            AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131362796;
            Guideline firstGuideline = (Guideline) ViewFinder.findChildView(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = 2131362797;
            Guideline secondGuideline = (Guideline) ViewFinder.findChildView(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            // Lookup order only decides which id is reported when several are missing: the first
            // in sequence wins.
            id = 2131363824;
            AppCompatTextView firstText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131363825;
            AppCompatTextView secondText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131363826;
            AppCompatTextView thirdText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The cast of rootView throws ClassCastException if the root is some other view type,
            // even though all children were found.
            return new HeaderBinding((ConstraintLayout) rootView, contentLayout, firstImage,
                    firstGuideline, secondGuideline, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
