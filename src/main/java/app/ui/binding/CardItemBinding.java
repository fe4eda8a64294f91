/*
 * View-binding holder for a CardView and its image and two text views. inflate creates the
 * card_item layout and hands it to bind. bind looks up the three children by id and either builds
 * the holder or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import br.org.ralretec.edu.R;

public final class CardItemBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public CardItemBinding(
            @NonNull final CardView root,
            @NonNull final ImageView image,
            @NonNull final TextView title,
            @NonNull final TextView subtitle
    ) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout's own root for bind.
        // Attaching is done by hand afterwards, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull final View view) {
        int id;
        // Each lookup overwrites id, so the exception names the view that was not found.
        id = 2131362881;
        final ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = 2131363726;
            final TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = 2131363736;
                final TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    // The view is cast to CardView, so bind needs the card itself, not one of its
                    // parents.
                    return new CardItemBinding(
                            (CardView) view,
                            image,
                            title,
                            subtitle
                    );
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(
                        id)));
    }
}
