/*
 * Wraps a layout whose root is a single ImageView; the root and its one named field are the same
 * view, so bind does no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImagePairBinding {
  public final @NonNull ImageView rootView;

  public final @NonNull ImageView first;

  public ImagePairBinding(@NonNull ImageView rootView, @NonNull ImageView first) {
    this.rootView = rootView;
    this.first = first;
  }

  public @NonNull ImageView getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, and parent must be non-null whenever attachToParent
   * is true.
   */
  public static @NonNull ImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ImagePairBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ImageView; afterward rootView and
    // first refer to one object.
    ImageView first = (ImageView) rootView;

    return new ImagePairBinding(first, first);
  }
}
