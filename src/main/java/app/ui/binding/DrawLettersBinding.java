/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes ten of its descendants as final
 * fields, so callers reach them without repeated lookups. The inflate method builds the tree from
 * a layout resource and hands it to bind. The bind method resolves each child by ID in a fixed
 * order and either returns a fully populated instance or throws on the first ID it can't find. The
 * constructor stores the references once and nothing else is shared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.presentation.ui.drawletters.PaintView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Instances are immutable holders. The public constructor checks nothing, so only bind guarantees
 * that every field refers to a view that was actually found.
 */
public final class DrawLettersBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout canvasLayout;

  @NonNull
  public final ImageButton repeatIb;

  @NonNull
  public final AppCompatImageButton btnClear;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final PaintView drawingView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final ImageView ivBackgroud;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatImageButton btnCheck;

  public DrawLettersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout canvasLayout, @NonNull ImageButton repeatIb,
      @NonNull AppCompatImageButton btnClear, @NonNull ConstraintLayout actionsLayout,
      @NonNull PaintView drawingView, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull ImageView ivBackgroud,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatImageButton btnCheck) {
    this.rootView = rootView;
    this.canvasLayout = canvasLayout;
    this.repeatIb = repeatIb;
    this.btnClear = btnClear;
    this.actionsLayout = actionsLayout;
    this.drawingView = drawingView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.ivBackgroud = ivBackgroud;
    this.lottieView = lottieView;
    this.btnCheck = btnCheck;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawLettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params against it. With
    // attachToRoot set to false, inflate returns the layout's own root rather than the parent, and
    // attaching is left to the next step.
    View root = inflater.inflate(2131558627, parent, false);
    // When attachToParent is true, a null parent fails with a NullPointerException at addView, so
    // a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawLettersBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup returns null, the break leaves the
    // labeled block with id still set, and the code after the block turns that ID into the error
    // message. Lookups run in ascending ID order, so if several views are missing, only the first
    // one checked is reported.
    int id;
    missingId: {
      id = 2131361967;
      ConstraintLayout canvasLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvasLayout == null) {
        break missingId;
      }

      id = 2131362242;
      ImageButton repeatIb = ViewBindings.findChildViewById(rootView, id);
      if (repeatIb == null) {
        break missingId;
      }

      id = 2131362244;
      AppCompatImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = 2131362385;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131362554;
      PaintView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = 2131362790;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = 2131362799;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = 2131362962;
      ImageView ivBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroud == null) {
        break missingId;
      }

      id = 2131363061;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The same ID is read as an AppCompatImageView in KeyboardLayoutBinding and
      // VideoListBinding. The lookup is cast to the local's declared type, so a view of another
      // class under this ID throws ClassCastException here instead of giving null.
      id = 2131363396;
      AppCompatImageButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout. Any other root type throws
      // ClassCastException, but only after every child lookup has succeeded.
      return new DrawLettersBinding((ConstraintLayout) rootView, canvasLayout, repeatIb,
          btnClear, actionsLayout, drawingView, firstGuideline, secondGuideline, ivBackgroud,
          lottieView, btnCheck);
    }
    // getResourceName yields the package:type/entry form of the ID. It throws
    // Resources.NotFoundException if the ID is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
