/*
 * Binds an already-inflated item view with two dividers, a guideline and two text views. bind
 * looks up the five children by ID and breaks to throw a NullPointerException naming the first
 * missing one. Otherwise it casts the given view to ConstraintLayout and builds the binding from
 * the found views, and getRoot hands back that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class SubItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Plain View with no cast in bind, so any view class with this ID fits; divider2 is the same.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView text;

  @NonNull
  public final Guideline textGuideline;

  @NonNull
  public final TextView textView;

  public SubItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View divider2, @NonNull TextView text, @NonNull Guideline textGuideline,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.text = text;
    this.textGuideline = textGuideline;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. With divider present and divider2 absent, id
    // still holds R.id.divider2 when the break lands below.
    missingId: {
      id = R.id.divider;
      View divider = ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewFinder.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textGuideline;
      Guideline textGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; this cast runs only after all five children
      // are found.
      return new SubItemBinding((ConstraintLayout) rootView, divider, divider2, text, textGuideline,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
