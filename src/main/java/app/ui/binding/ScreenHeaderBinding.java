/*
 * Resolves the header layout's ten required children by id into typed fields. inflate creates the
 * view tree and hands its root to bind. bind checks the ten ids one at a time in a fixed order and
 * keeps the current one in id. On the first null lookup it throws a NullPointerException that
 * carries that id's resource name, so a binding is returned only when every field is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

/**
 * View references for the screen header layout, where all ten child views are required. Five of
 * these ids are also required by GarrenorFooterBinding, and several appear in
 * GarrenorTestBinding's id map.
 */
public final class ScreenHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconA;

  @NonNull
  public final AppCompatImageView iconB;

  @NonNull
  public final AppCompatImageView iconC;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the views as passed, without checking them. The non-null guarantee comes only from
   * bind.
   */
  public ScreenHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull Guideline guideline, @NonNull AppCompatTextView titleText, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconA,
      @NonNull AppCompatImageView iconB, @NonNull AppCompatImageView iconC,
      @NonNull AppCompatTextView labelText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.guideline = guideline;
    this.titleText = titleText;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.labelText = labelText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the new root rather than parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(2131558704, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that was not found.
    missingId: {
      id = 2131362245;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362771;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131363171;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363751;
      // The divider needs no cast because its field is a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363752;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363753;
      // iconA, iconB and iconC are each cast to AppCompatImageView, and throw ClassCastException
      // if another view type sits under the id.
      AppCompatImageView iconA = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = 2131363754;
      AppCompatImageView iconB = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = 2131363755;
      AppCompatImageView iconC = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconC == null) {
        break missingId;
      }

      id = 2131363756;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363793;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeed. The root cast needs a ConstraintLayout
      // as the layout's root.
      return new ScreenHeaderBinding((ConstraintLayout) rootView, button, guideline, titleText,
          divider, contentLayout, iconA, iconB, iconC, labelText, toolbar);
    }
    // getResourceName converts the numeric id for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
