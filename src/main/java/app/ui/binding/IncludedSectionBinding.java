package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of an included layout. Its parent binding reads no views inside it, so bind only
 * wraps the root it is given.
 */
public final class IncludedSectionBinding {
  @NonNull
  public final View rootView;

  public IncludedSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedSectionBinding(rootView);
  }
}
