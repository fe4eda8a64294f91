/*
 * Binds the shimmer placeholder layout, whose root is a ShimmerLayout, to typed fields. inflate
 * builds the tree, and bind finds two text views and two placeholder views by ID. The root is
 * exposed twice, as rootView and as shimmerContainer. Both refer to the same object, so calls
 * through either act on one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import xyz.peridy.shimmerlayout.ShimmerLayout;

import br.org.ralretec.edu.R;

public final class ShimmerBinding {
  @NonNull
  public final ShimmerLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  /**
   * Same object as rootView, taken from the root rather than looked up as a child.
   */
  @NonNull
  public final ShimmerLayout shimmerContainer;

  @NonNull
  public final View placeholderA;

  @NonNull
  public final View placeholderB;

  public ShimmerBinding(@NonNull ShimmerLayout rootView, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull ShimmerLayout shimmerContainer,
      @NonNull View placeholderA, @NonNull View placeholderB) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.shimmerContainer = shimmerContainer;
    this.placeholderA = placeholderA;
    this.placeholderB = placeholderB;
  }

  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView attaches the
    // root when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast happens after the text view checks but before the placeholder lookups. A missing
      // text view is therefore reported first, while a root of the wrong type throws
      // ClassCastException even when placeholders are also missing.
      ShimmerLayout shimmerContainer = (ShimmerLayout) rootView;

      id = R.id.placeholder_a;
      View placeholderA = ViewBindings.findChildViewById(rootView, id);
      if (placeholderA == null) {
        break missingId;
      }

      id = R.id.placeholder_b;
      View placeholderB = ViewBindings.findChildViewById(rootView, id);
      if (placeholderB == null) {
        break missingId;
      }

      return new ShimmerBinding((ShimmerLayout) rootView, titleView, subtitleView, shimmerContainer,
          placeholderA, placeholderB);
    }
    // Reached only by a break, when id still holds the ID whose lookup failed, for example
    // R.id.placeholder_b when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
