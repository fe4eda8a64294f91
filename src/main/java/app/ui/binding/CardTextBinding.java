/*
 * Binds the card_text layout, a MaterialCardView holding a title and a subtitle TextView. bind
 * returns a binding only when both texts are found and otherwise throws, naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.org.ralretec.edu.R;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding {
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Same object as root; bind passes the top card view for both fields.
     */
    public final MaterialCardView cardView;
    public final MaterialCardView root;

    public CardTextBinding(MaterialCardView root, MaterialCardView cardView, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.card_text, parent, false);
        // Inflation never attaches by itself. The view is added to parent only when attach is
        // true, so parent must then be non-null.
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static CardTextBinding bind(View view) {
        int id;
        MaterialCardView cardView = (MaterialCardView) view;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
        if (titleText != null) {
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleText);
            if (subtitleText != null) {
                return new CardTextBinding(cardView, cardView, titleText, subtitleText);
            }
            id = R.id.subtitleText;
        } else {
            id = R.id.titleText;
        }
        // The title is checked first, so when both texts are absent only titleText is named in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
