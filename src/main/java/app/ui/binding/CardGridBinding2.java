/*
 * Binds the views of a card grid item: three images, a button, three texts, two CardViews and a
 * ConstraintLayout root. inflate inflates unattached, optionally adds the view to the parent, then
 * binds it. bind runs its lookups inside a labelled block. Each failed lookup breaks out with id
 * still holding that view's id, and the code after the block turns that id into the exception
 * message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class CardGridBinding2 {

    public final AppCompatImageView badgeImage;

    public final AppCompatButton actionButton;

    public final AppCompatTextView subtitleText;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView footerText;

    public final CardView badgeCard;

    public final CardView infoCard;

    public final AppCompatTextView titleText;

    public final AppCompatImageView iconImage;

    public final AppCompatImageView thumbnail;

    public final ConstraintLayout root;

    public CardGridBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView badgeImage, @NonNull AppCompatButton actionButton, @NonNull CardView badgeCard, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout contentLayout, @NonNull CardView infoCard, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText) {
        this.root = root;
        this.badgeImage = badgeImage;
        this.actionButton = actionButton;
        this.badgeCard = badgeCard;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.infoCard = infoCard;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CardGridBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attachToRoot stays false so the
        // returned view is the inflated root.
        View root = inflater.inflate(R.layout.card_grid, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this call throw a
            // NullPointerException.
            parent.addView(root);
        }
        return CardGridBinding2.bind(root);
    }

    @NonNull
    public static CardGridBinding2 bind(@NonNull View rootView) {
        // id is declared outside the labelled block so its last value survives the break and
        // reaches the message.
        int id;
        // Any break jumps past the return, so control reaches the code after this block only when
        // some child was missing.
        missingId: {
            id = R.id.badge_image;
            // findChildViewById is generic, so no cast is written. A view of another type under
            // this id fails with ClassCastException at the assignment.
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.badge_card;
            CardView badgeCard = ViewBindings.findChildViewById(rootView, id);
            if (badgeCard == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.info_card;
            CardView infoCard = ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views.
            return new CardGridBinding2((ConstraintLayout) rootView, badgeImage, actionButton, badgeCard,
                    thumbnail, titleText, iconImage, root, infoCard, subtitleText,
                    footerText);
        }
        // This local shares its name with the block label; Java keeps labels and variables in
        // separate namespaces, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName yields the package:type/name form of the id, so the message names the
        // exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
