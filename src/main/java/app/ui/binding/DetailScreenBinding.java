/*
 * Wraps the detail screen layout, whose root is a ConstraintLayout, in an object with one final
 * field per child view. inflate builds the tree and calls bind. bind searches the root's
 * descendants for eleven required IDs and one optional scroll view, then passes them all to the
 * constructor in a fixed order. Only scrollView may be null, so code using it must check for null
 * first. Every other view must be present, or bind throws before any binding is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class DetailScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The only nullable field; it is null whenever bind found no view with the scrollView ID.
   */
  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Parameters follow field order. Several share a type (two Guidelines, two AppCompatTextViews),
   * so swapping a pair would still compile and quietly mix the views up.
   */
  public DetailScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView title,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull AppCompatImageView image, @NonNull TextView text, @NonNull RecyclerView recyclerView,
      @Nullable ScrollView scrollView, @NonNull AppCompatTextView subtitle, @NonNull View divider,
      @NonNull AppCompatImageButton closeButton) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.title = title;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.image = image;
    this.text = text;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.divider = divider;
    this.closeButton = closeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // The ID here is detailImage while the field is named image, so renaming either side must
      // keep this lookup matched.
      id = R.id.detailImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The scroll view is optional in this layout.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);

      // id is not updated for the optional scroll view lookup, so the scroll view can never be
      // named in the error; the assignment here resumes the pattern for subtitle.
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top view that is not a ConstraintLayout
      // throws ClassCastException after all children were found.
      return new DetailScreenBinding((ConstraintLayout) rootView, button, contentLayout, title,
          guidelineStart, guidelineEnd, image, text, recyclerView, scrollView, subtitle, divider,
          closeButton);
    }
    // If only the close button is missing, the ten earlier required lookups pass and id ends as
    // R.id.closeButton. If several views are missing, the earliest in lookup order is reported,
    // because the first null breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
