/*
 * Wraps a ConstraintLayout-rooted tree containing a KeyboardView, two text views, two image views,
 * two plain views and a guideline, each held in a final field. The inflate method creates the tree
 * from a layout resource without attaching it, optionally adds it to the parent, and delegates to
 * bind. The bind method resolves the eight children in ascending ID order and returns a populated
 * instance, or throws naming the first ID it could not find.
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

public final class KeyboardLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hintTextView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatImageView submitImageView;

  public KeyboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hintTextView, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull Guideline guideline,
      @NonNull KeyboardView keyboardView, @NonNull AppCompatImageView backImageView,
      @NonNull AppCompatTextView titleTextView, @NonNull AppCompatImageView submitImageView) {
    this.rootView = rootView;
    this.hintTextView = hintTextView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.guideline = guideline;
    this.keyboardView = keyboardView;
    this.backImageView = backImageView;
    this.titleTextView = titleTextView;
    this.submitImageView = submitImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params while still returning the root itself. Attaching happens separately below.
    View root = inflater.inflate(2131558628, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so a non-null parent
    // is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardLayoutBinding bind(@NonNull View rootView) {
    // Each required lookup first stores its ID here. A null result breaks out of the block, and
    // the ID left in this variable is the one reported by the exception.
    int id;
    missingId: {
      id = 2131362093;
      AppCompatTextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = 2131362587;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131362588;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131362757;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362994;
      KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = 2131363343;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = 2131363344;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // DrawLettersBinding reads this same ID as an AppCompatImageButton, and VideoListBinding
      // reads it as an AppCompatImageView. Here the found view must be assignable to
      // AppCompatImageView, or a ClassCastException is thrown.
      id = 2131363396;
      AppCompatImageView submitImageView = ViewBindings.findChildViewById(rootView, id);
      if (submitImageView == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new KeyboardLayoutBinding((ConstraintLayout) rootView, hintTextView, firstDivider,
          secondDivider, guideline, keyboardView, backImageView, titleTextView, submitImageView);
    }
    // Turns the numeric ID into its resource name for the message. An ID unknown to the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
