/*
 * Binds R.layout.image_text, a ConstraintLayout root holding an AppCompatImageView and a
 * SizeAwareTextView. bind casts the root once, exposes it as both root and contentLayout, and
 * requires both children, throwing with the missing id's resource name otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView;

public final class ImageTextBinding2 {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same instance as root; both come from rootView in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SizeAwareTextView textView;

  public ImageTextBinding2(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imageView,
      @NonNull SizeAwareTextView textView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind; attachToParent true needs a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before
      // either child is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      return new ImageTextBinding2((ConstraintLayout) rootView, contentLayout, imageView, textView);
    }
    // id holds R.id.imageView or R.id.textView, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
