package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of an included layout. Its parent binding reads no views inside it, so bind only
 * wraps the root it is given.
 */
public final class RowIncludeBinding {
  @NonNull
  public final View rootView;

  public RowIncludeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIncludeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RowIncludeBinding(rootView);
  }
}
