/*
 * Holds typed references to a keyboard input layout: a root and nine required children. These are
 * a KeyboardView, two nested ConstraintLayouts, a guideline, two icons and three text views.
 * inflate creates the tree and calls bind. bind looks up the children by id in a fixed order, and
 * either returns the binding or throws a NullPointerException that names the first child absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.presentation.ui.customview.KeyboardView;

public final class KeyboardInputBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Takes views already found by bind and does no lookups or null checks of its own, so a direct
   * caller must supply every view.
   */
  public KeyboardInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView titleText,
      @NonNull Guideline guideline, @NonNull KeyboardView keyboardView,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout actionLayout,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.layout = layout;
    this.titleText = titleText;
    this.guideline = guideline;
    this.keyboardView = keyboardView;
    this.subtitleText = subtitleText;
    this.actionLayout = actionLayout;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the new root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(2131558646, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardInputBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes the next view's id. A null result breaks out with id still
    // naming that view.
    missingId: {
      id = 2131362081;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362093;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362757;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362994;
      // The cast fails with ClassCastException if the view under this id is not a KeyboardView.
      KeyboardView keyboardView = (KeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = 2131363344;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363345;
      ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131363396;
      AppCompatImageView iconStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = 2131363778;
      AppCompatImageView iconEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = 2131363784;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // rootView is cast to the root type, so only a layout whose root is a ConstraintLayout can
      // be bound.
      return new KeyboardInputBinding((ConstraintLayout) rootView, layout, titleText, guideline,
          keyboardView, subtitleText, actionLayout, iconStart, iconEnd, messageText);
    }
    // Views found before the missing one are dropped, and no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
