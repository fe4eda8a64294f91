/*
 * Binds the scroll_image layout: a ConstraintLayout root with a guideline, a ScrollView, two image
 * views and a text view. inflate creates the tree and passes the root to bind. bind checks five
 * ids in a fixed order and throws, naming the first missing one, or else builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class ScrollImageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final AppCompatImageView scrollImageView;

  @NonNull
  public final AppCompatImageView topImageView;

  @NonNull
  public final AppCompatTextView topTextView;

  /**
   * Stores the references unchecked. bind supplies views it has already found to be non-null.
   */
  public ScrollImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ScrollView mainScrollView,
      @NonNull AppCompatImageView scrollImageView, @NonNull AppCompatImageView topImageView,
      @NonNull AppCompatTextView topTextView) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.mainScrollView = mainScrollView;
    this.scrollImageView = scrollImageView;
    this.topImageView = topImageView;
    this.topTextView = topTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because attaching is an explicit addView
    // after inflation.
    View root = inflater.inflate(R.layout.scroll_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // A null lookup breaks out of this block with id still set, so the constructor is reached only
    // when all five views are found.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      // The view with id mainScrollView must be a ScrollView or a subclass, or this cast throws
      // ClassCastException.
      ScrollView mainScrollView = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.scrollImageView;
      AppCompatImageView scrollImageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (scrollImageView == null) {
        break missingId;
      }

      id = R.id.topImageView;
      AppCompatImageView topImageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.topTextView;
      AppCompatTextView topTextView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ScrollImageBinding((ConstraintLayout) rootView, bottomGuideline, mainScrollView,
          scrollImageView, topImageView, topTextView);
    }
    // Example: if scrollImageView is missing, id is R.id.scrollImageView, and the topImageView and
    // topTextView lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
