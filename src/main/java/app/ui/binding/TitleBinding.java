/*
 * Binds a ConstraintLayout root holding a divider, two TextViews and a guideline. Only bind is
 * offered, so the view tree must already exist. bind requires all four children in order and
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class TitleBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view with id headerDivider.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from the view with id headerText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with id guidelineCenter.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView subtitleText;

  public TitleBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull TextView titleText, @NonNull Guideline guideline, @NonNull TextView subtitleText) {
    this.root = root;
    this.divider = divider;
    this.titleText = titleText;
    this.guideline = guideline;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup assigns id first, so a break reports the right view; e.g. a missing
    // headerText leaves id as R.id.headerText.
    missingId: {
      id = R.id.headerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found.
      return new TitleBinding((ConstraintLayout) rootView, divider, titleText, guideline,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
