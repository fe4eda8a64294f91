package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of an included layout. Its parent binding reads no views inside it, so bind only
 * wraps the root it is given.
 */
public final class CardSectionBinding {
  @NonNull
  public final View rootView;

  public CardSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CardSectionBinding(rootView);
  }
}
