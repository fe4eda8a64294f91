/*
 * Inflates or wraps the card layout that holds a CardView, a thumbnail ImageView and a title
 * TextView, and exposes them as final fields. inflate builds the view tree and hands it to bind,
 * which looks up each child and either returns a filled binding or throws a NullPointerException
 * naming the first missing view. The root must be a ConstraintLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class CardImageTextBinding {
    public final ConstraintLayout root;

    public final CardView card;

    public final ImageView image;

    public final TextView text;

    public CardImageTextBinding(ConstraintLayout root, CardView card, ImageView image, TextView text) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.text = text;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes false to the inflater so the parent only supplies layout params, then adds the view
     * itself when attachToParent is true; a true flag with a null parent fails at addView.
     */
    public static CardImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_card_imagetext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run card, image, text; if both the image and text are absent, id still holds
     * R.id.img_thumb at the break, so only that one is reported.
     */
    public static CardImageTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.card_layout;
            CardView card = (CardView) ViewFinder.findChildView(rootView, R.id.card_layout);
            if (card == null) {
                break missingId;
            }

            id = R.id.img_thumb;
            ImageView image = (ImageView) ViewFinder.findChildView(rootView, R.id.img_thumb);
            if (image == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView text = (TextView) ViewFinder.findChildView(rootView, R.id.txt_title);
            if (text == null) {
                break missingId;
            }

            return new CardImageTextBinding((ConstraintLayout) rootView, card, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
