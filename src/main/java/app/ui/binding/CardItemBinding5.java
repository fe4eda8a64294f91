/*
 * Binds the card_item_indent layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the card, icon and title by ID, then either returns a binding
 * holding them or throws naming the first one not found. The fields are final and set once in the
 * constructor, so a binding always refers to the views of a single inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class CardItemBinding5 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView itemListIndentIcon;

  @NonNull
  public final TextView itemListIndentTitle;

  public CardItemBinding5(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView itemListIndentIcon, @NonNull TextView itemListIndentTitle) {
    this.rootView = rootView;
    this.card = card;
    this.itemListIndentIcon = itemListIndentIcon;
    this.itemListIndentTitle = itemListIndentTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_item_indent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CardItemBinding5.bind(root);
  }

  @NonNull
  public static CardItemBinding5 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought, so
    // the code after the block reports the first missing view in lookup order.
    missingId: {
      id = R.id.card;
      CardView card = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.item_list_indent_icon;
      ImageView itemListIndentIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (itemListIndentIcon == null) {
        break missingId;
      }

      id = R.id.item_list_indent_title;
      TextView itemListIndentTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (itemListIndentTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout; that happens only after all three children were found.
      return new CardItemBinding5((ConstraintLayout) rootView, card, itemListIndentIcon,
          itemListIndentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
