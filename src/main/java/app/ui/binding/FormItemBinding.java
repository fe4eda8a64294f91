/*
 * Inflates a list-item layout whose root is a ConstraintLayout and keeps typed references to nine
 * of its children. inflate builds the tree, attaches it to the parent only on request, and passes
 * the root to bind. bind checks each child by id in a fixed order and reports the first one that
 * is missing. All nine children are required.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.util.ViewFinder;

public final class FormItemBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root before constructing, so getRoot needs no
   * cast.
   */
  public final ConstraintLayout rootView;

  public final View firstView;

  public final AppCompatTextView firstText;

  public final View secondView;

  public final View thirdView;

  public final Guideline guideline;

  public final ImageView imageView;

  public final ConstraintLayout firstLayout;

  public final AppCompatTextView secondText;

  public final ConstraintLayout secondLayout;

  public FormItemBinding(ConstraintLayout rootView, View firstView, AppCompatTextView firstText,
      View secondView, View thirdView, Guideline guideline, ImageView imageView,
      ConstraintLayout firstLayout, AppCompatTextView secondText, ConstraintLayout secondLayout) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.firstText = firstText;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondText = secondText;
    this.secondLayout = secondLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the view afterwards, so the returned binding always wraps
   * the item view itself; parent must be non-null when attachToParent is true.
   */
  public static FormItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558444, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every break follows an assignment to id, so id names the missing view: if secondText is
   * absent, id is 2131363855 when the block is left and the exception carries that id's resource
   * name. The three plain View children need no cast; the others throw ClassCastException if the
   * layout gives them another type.
   */
  public static FormItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362146;
      View firstView = ViewFinder.find(rootView, 2131362146);
      if (firstView == null) {
        break missingId;
      }

      id = 2131362252;
      AppCompatTextView firstText = (AppCompatTextView) ViewFinder.find(rootView, 2131362252);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362589;
      View secondView = ViewFinder.find(rootView, 2131362589);
      if (secondView == null) {
        break missingId;
      }

      id = 2131362590;
      View thirdView = ViewFinder.find(rootView, 2131362590);
      if (thirdView == null) {
        break missingId;
      }

      id = 2131362741;
      Guideline guideline = (Guideline) ViewFinder.find(rootView, 2131362741);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362904;
      ImageView imageView = (ImageView) ViewFinder.find(rootView, 2131362904);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362908;
      ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.find(rootView, 2131362908);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363855;
      AppCompatTextView secondText = (AppCompatTextView) ViewFinder.find(rootView, 2131363855);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363856;
      ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.find(rootView, 2131363856);
      if (secondLayout == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a missing child is reported
      // before a root of the wrong type is.
      return new FormItemBinding((ConstraintLayout) rootView, firstView, firstText, secondView,
          thirdView, guideline, imageView, firstLayout, secondText, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
