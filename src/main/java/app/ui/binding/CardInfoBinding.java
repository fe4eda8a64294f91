/*
 * Binds an already existing view tree to a CardInfoBinding that holds a divider View, a Guideline
 * and two TextViews under a ConstraintLayout root. Only bind is offered, so the caller must
 * inflate or locate the card's root view first. bind checks the four children in a fixed order and
 * throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class CardInfoBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guide;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Parameters come in the order divider, title, guide, subtitle, which differs from the field
     * order; bind passes them in this order.
     */
    public CardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView title, @NonNull Guideline guide, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.guide = guide;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardInfoBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            // The lookup order sets which missing id is reported: if both divider and subtitle are
            // absent, only divider is named.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.card_title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.card_title);
            if (title == null) {
                break missingId;
            }

            // Resource ids are case-sensitive, so the capital G in R.id.Guide must match the id
            // used in the layout.
            id = R.id.Guide;
            Guideline guide = ViewBindings.findChildViewById(rootView, R.id.Guide);
            if (guide == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException here.
            return new CardInfoBinding((ConstraintLayout) rootView, divider, title, guide, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
