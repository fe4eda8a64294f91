/*
 * Holds typed references to a footer layout's root and eight required children: a button, an image
 * button, a guideline, a plain divider view, a container, a toolbar and two text views. inflate
 * creates the view tree and passes its root to bind. bind resolves each child by id in a fixed
 * order. It either returns the binding or throws a NullPointerException that carries the resource
 * name of the first child not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class GarrenorFooterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  public GarrenorFooterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatImageButton imageButton, @NonNull Guideline guideline,
      @NonNull View divider, @NonNull ConstraintLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.button = button;
    this.imageButton = imageButton;
    this.guideline = guideline;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarrenorFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params, and the call returns the
    // inflated root rather than parent. If attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(2131558705, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarrenorFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so the code after the block can name whichever
    // view caused the break.
    missingId: {
      id = 2131362245;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362263;
      AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131362771;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131363751;
      // The divider is kept as a plain View, so no cast applies. Every other lookup casts, and
      // throws ClassCastException if the view under that id has another type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363752;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363793;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363860;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363869;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed, so none of the views passed to the
      // constructor is null. The root must be a ConstraintLayout for the cast to pass.
      return new GarrenorFooterBinding((ConstraintLayout) rootView, button, imageButton, guideline,
          divider, contentLayout, toolbar, labelText, valueText);
    }
    // getResourceName converts the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
