/*
 * View-binding holder for a ConstraintLayout with five required child views. bind looks up each
 * child by id inside the given view in a fixed order and builds the holder only when all five are
 * found. Otherwise it throws, naming the first id that was missing. The constructor only stores
 * the references it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardHeaderBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public CardHeaderBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final View background,
            @NonNull final ImageView thumbnail,
            @NonNull final ImageView badge,
            @NonNull final TextView title,
            @NonNull final TextView subtitle
    ) {
        this.root = root;
        this.background = background;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardHeaderBinding bind(@NonNull final View view) {
        int id;
        // id is reassigned before every lookup, so after a failed lookup it still names that view.
        // For example, if background and thumbnail are found but badge is not, the exception
        // reports badge's id.
        id = 2131362424;
        final View background = ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = 2131362882;
            final ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, id);
            if (thumbnail != null) {
                id = 2131362890;
                final ImageView badge = (ImageView) ViewBindings.findChildViewById(view, id);
                if (badge != null) {
                    id = 2131363727;
                    final TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = 2131363728;
                        final TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitle != null) {
                            // The root cast requires the passed view itself to be a
                            // ConstraintLayout.
                            return new CardHeaderBinding((ConstraintLayout) view, background, thumbnail, badge, title, subtitle);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
