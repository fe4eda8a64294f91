/*
 * Inflates or binds the search_layout layout, whose root is a MotionLayout, and exposes fifteen of
 * its views as final fields: back and close buttons, four guidelines, an animation view, an image,
 * two frame layouts, a content layout, a text input field, a text input layout and two
 * RecyclerViews. Either inflate overload goes to bind, which resolves each id in order and
 * constructs the instance only when none is missing. getRoot returns the MotionLayout itself,
 * typed as such.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchLayoutBinding {
  /**
   * Typed as MotionLayout, unlike the ConstraintLayout roots of the other view bindings here, so
   * bind and the constructor require that root type.
   */
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * inputText holds the TextInputEditText and inputLayout the TextInputLayout; each is looked up
   * separately by its own id.
   */
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * listView and secondListView are both RecyclerViews, found by R.id.listView and
   * R.id.secondListView.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondListView;

  /**
   * Stores the fifteen views as given, in bind's lookup order, without checks.
   */
  public SearchLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull Guideline topGuideline,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull Guideline bottomGuideline, @NonNull LottieAnimationView animationView,
      @NonNull ImageView imageView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageButton closeButton, @NonNull TextInputEditText inputText,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout footerLayout,
      @NonNull TextInputLayout inputLayout, @NonNull RecyclerView listView,
      @NonNull RecyclerView secondListView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.topGuideline = topGuideline;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.animationView = animationView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.closeButton = closeButton;
    this.inputText = inputText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.inputLayout = inputLayout;
    this.listView = listView;
    this.secondListView = secondListView;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // The animation view is bound from R.id.searchAnimationView and, next, the image from
      // R.id.searchImageView.
      id = R.id.searchAnimationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.inputText;
      // A view with this id that is not a TextInputEditText throws ClassCastException here instead
      // of taking the missing-id path.
      TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      FrameLayout footerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.secondListView;
      RecyclerView secondListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondListView == null) {
        break missingId;
      }

      // rootView is cast to MotionLayout, so a plain ConstraintLayout or other root type throws
      // ClassCastException here after all fifteen lookups passed.
      return new SearchLayoutBinding((MotionLayout) rootView, backButton, topGuideline,
          startGuideline, endGuideline, bottomGuideline, animationView, imageView, frameLayout,
          closeButton, inputText, contentLayout, footerLayout, inputLayout, listView,
          secondListView);
    }
    // Example: if the layout lacked both closeButton and listView, bind stops at closeButton, the
    // ninth lookup, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
