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
 * View binding for the drawing screen. Unlike the guidelines in the form bindings, both guidelines
 * here are required.
 */
public final class DrawLettersBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout canvasLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final ConstraintLayout toolsLayout;

  @NonNull
  public final PaintView paintView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatImageButton submitButton;

  public DrawLettersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout canvasLayout, @NonNull ImageButton backButton,
      @NonNull AppCompatImageButton clearButton, @NonNull ConstraintLayout toolsLayout,
      @NonNull PaintView paintView, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull ImageView imageView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatImageButton submitButton) {
    this.rootView = rootView;
    this.canvasLayout = canvasLayout;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.toolsLayout = toolsLayout;
    this.paintView = paintView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.imageView = imageView;
    this.animationView = animationView;
    this.submitButton = submitButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawLettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when attachToParent is true. That
    // case needs a non-null parent.
    View root = inflater.inflate(2131558627, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawLettersBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each required lookup. After a break it holds the id of the first
    // missing view in this order.
    missingId: {
      id = 2131361967;
      ConstraintLayout canvasLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvasLayout == null) {
        break missingId;
      }

      id = 2131362242;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362244;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131362385;
      ConstraintLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = 2131362554;
      PaintView paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      id = 2131362790;
      // A layout without this guideline makes bind throw, since it is checked like every other
      // view here.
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
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363061;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131363396;
      // This id is bound as an image view in other bindings. Here it must be an
      // AppCompatImageButton, or the assignment throws ClassCastException.
      AppCompatImageButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Built only after all ten required views were found. The root must be a ConstraintLayout.
      return new DrawLettersBinding((ConstraintLayout) rootView, canvasLayout, backButton,
          clearButton, toolsLayout, paintView, firstGuideline, secondGuideline, imageView,
          animationView, submitButton);
    }
    // If the id is unknown to the root's resources, getResourceName throws
    // Resources.NotFoundException instead of producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
