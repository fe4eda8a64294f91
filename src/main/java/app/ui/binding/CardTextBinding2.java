/*
 * Wraps the views of R.layout.card_text_2, whose root must be a ConstraintLayout. inflate builds
 * the tree and passes it to bind, which casts the root, finds three required children in order and
 * throws on the first absent one, naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView;

public final class CardTextBinding2 {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same instance as root; bind fills both from the one rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SizeAwareTextView textView;

  public CardTextBinding2(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView cardView,
      @NonNull AppCompatImageView imageView, @NonNull SizeAwareTextView textView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root itself is returned, so bind receives it rather
    // than the parent; attachToParent true needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.card_text_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      SizeAwareTextView textView = (SizeAwareTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CardTextBinding2((ConstraintLayout) rootView, contentLayout, cardView, imageView,
          textView);
    }
    // Only reached by a break; id then holds the last required id set, which is the one whose view
    // was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
