/*
 * Holds typed references to the views of one card layout. `inflate` creates the layout detached
 * from the parent and passes its root to `bind`. `bind` looks up the image, the title and the text
 * area by id and throws a NullPointerException naming the first one it cannot find. The root must
 * be a CardView and is stored twice, as `rootView` and as `cardView`.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 {
    public final CardView cardView;
    public final ConstraintLayout layout;
    public final CardView rootView;

    public final ImageView imageView;
    public final TextView titleText;

    public CardItemBinding2(CardView rootView, ImageView imageView, TextView titleText, CardView cardView, ConstraintLayout layout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.layout = layout;
    }

    public CardView getRoot() {
        return this.rootView;
    }

    public static CardItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes `inflate` return the layout's own root rather
        // than the parent; when attachToParent is true the root is added with addView afterwards.
        View root = inflater.inflate(2131558724, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding2 bind(View rootView) {
        String name;
        // `id` is set to each id just before its lookup, so when a lookup returns null the
        // exception can name the view that was missing.
        int id = 2131362346;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, 2131362346);
        if (image != null) {
            id = 2131362350;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131362350);
            if (title != null) {
                // The root is cast directly instead of being looked up, so a root of another type
                // fails with ClassCastException rather than the missing-view message.
                CardView card_view = (CardView) rootView;
                id = 2131362458;
                ConstraintLayout text_area = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362458);
                if (text_area != null) {
                    return new CardItemBinding2((CardView) rootView, image, title, card_view, text_area);
                }
            }
        }
        // getResourceName turns the failing id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat((name = rootView.getResources().getResourceName(id))));
    }
}
