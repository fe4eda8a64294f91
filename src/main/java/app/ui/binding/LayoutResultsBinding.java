/*
 * Holds references to a results layout. There are six required views, among them a RecyclerView, a
 * Lottie animation view and four text views. There are also four guidelines that may be absent.
 * bind requires the six in a fixed order and throws with the first one missing. It then looks up
 * the guidelines with no check, so a layout without them still binds and leaves those fields null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutResultsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * This is null when the bound layout has no view with this id, so callers must check it before
   * use; the same holds for the other three guidelines.
   */
  @Nullable
  public final Guideline guideStart;

  @Nullable
  public final Guideline guideEnd;

  @Nullable
  public final Guideline guideTop;

  @Nullable
  public final Guideline guideBottom;

  public LayoutResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView hintText,
      @Nullable Guideline guideStart, @Nullable Guideline guideEnd, @Nullable Guideline guideTop,
      @Nullable Guideline guideBottom) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.animationView = animationView;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.guideStart = guideStart;
    this.guideEnd = guideEnd;
    this.guideTop = guideTop;
    this.guideBottom = guideBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root its layout params, yet returns the
    // root itself. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(2131558523, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each required lookup, so the code after the block reports the right name.
    missingId: {
      id = 2131362006;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362011;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362013;
      // This casts to LottieAnimationView, so the layout must place that view type under this id.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131362014;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362015;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362028;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The guidelines are optional and may be null
      Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, 2131362790);
      // Like guideStart, these lookups pass literal ids rather than id, which keeps the last
      // required id. A null result is stored as it is.
      Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, 2131362791);
      Guideline guideTop = (Guideline) ViewBindings.findChildViewById(rootView, 2131362798);
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, 2131362799);

      // This is reached once all six required views are found. Any of the four guidelines may be
      // null here.
      return new LayoutResultsBinding((ConstraintLayout) rootView, recyclerView, titleText,
          animationView, subtitleText, footerText, hintText, guideStart, guideEnd, guideTop,
          guideBottom);
    }
    // Only the six required lookups can break out, so the name reported here is always one of
    // theirs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
