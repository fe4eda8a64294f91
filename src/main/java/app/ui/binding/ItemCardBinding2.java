/*
 * Binds an already inflated view tree, whose root is a ConstraintLayout, to six of its descendants
 * held in final fields. Unlike the other bindings in this package, it has no inflate method. The
 * caller inflates the layout itself and passes the root to bind, which looks up each child by ID.
 * It returns a complete instance, or throws an exception naming the first ID that was not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  public ItemCardBinding2(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView iconImageView, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull ConstraintLayout leftLayout,
      @NonNull ConstraintLayout rightLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImageView = iconImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must already contain all six children, because bind only searches and never
   * inflates. The returned object holds the same view references, not copies.
   */
  @NonNull
  public static ItemCardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. id keeps the last ID tried, so the message after the block
      // names exactly that one.
      id = 2131362146;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362241;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = 2131362243;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131362247;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131362908;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131363643;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException after
      // all children have been found.
      return new ItemCardBinding2((ConstraintLayout) rootView, divider, iconImageView,
          firstTextView, secondTextView, leftLayout, rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
