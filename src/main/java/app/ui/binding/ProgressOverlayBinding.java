/*
 * Binds a layout with a progress bar, a message, an icon, retry and close buttons, two nested
 * ConstraintLayouts, two side images and four guidelines, giving callers one final field per view.
 * inflate creates the view tree and passes its root to bind, and bind can also be called on an
 * existing tree. bind resolves fourteen required children in a fixed sequence and stops at the
 * first missing one, throwing with its resource name, so a binding it returns never holds a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class ProgressOverlayBinding {
  public final @NonNull ConstraintLayout rootView;

  public final @NonNull AppCompatImageButton close;

  public final @NonNull View divider;

  public final @NonNull ImageView icon;

  public final @NonNull ImageView imageLeft;

  public final @NonNull ImageView imageRight;

  public final @NonNull ProgressBar progress;

  public final @NonNull Guideline guidelineBottom;

  public final @NonNull Guideline guidelineEnd;

  public final @NonNull Guideline guidelineStart;

  public final @NonNull Guideline guidelineTop;

  public final @NonNull ConstraintLayout media;

  public final @NonNull AppCompatTextView message;

  public final @NonNull ConstraintLayout overlay;

  public final @NonNull AppCompatButton retry;

  /**
   * Parameter order follows the lookup order in bind, not the order of the field declarations.
   * Adding a view means updating the fields, this signature and the constructor call in bind
   * together.
   */
  public ProgressOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout media,
      @NonNull ConstraintLayout overlay, @NonNull AppCompatTextView message,
      @NonNull ImageView icon, @NonNull View divider, @NonNull AppCompatButton retry,
      @NonNull AppCompatImageButton close, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.icon = icon;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.progress = progress;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.media = media;
    this.message = message;
    this.overlay = overlay;
    this.retry = retry;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so nothing is attached and the root gets no layout params derived from a
   * container.
   */
  public static @NonNull ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params, while
    // attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(2131558561, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ProgressOverlayBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported when several views are missing. If both
    // message and icon are absent, message's id is reported because it is checked first.
    missingId: {
      id = 2131362106;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362107;
      // findChildViewById is generic, so if a view with this id exists but is not a
      // ConstraintLayout, the assignment throws ClassCastException instead of yielding null and
      // reaching the break.
      ConstraintLayout media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = 2131362108;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131362109;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131362126;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362179;
      // divider is typed as a plain View, so a view of any type carrying this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362220;
      AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = 2131362226;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = 2131362755;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = 2131362758;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = 2131362763;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = 2131362782;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = 2131362952;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = 2131362956;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException only
      // after all fourteen lookups have passed.
      return new ProgressOverlayBinding((ConstraintLayout) rootView, progress, media, overlay,
          message, icon, divider, retry, close, guidelineBottom, guidelineEnd, guidelineStart,
          guidelineTop, imageLeft, imageRight);
    }
    // id still holds the value of the lookup that failed, because every break happens right after
    // its own assignment, so the message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
