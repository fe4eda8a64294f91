/*
 * Gives typed access to the views of R.layout.image_list. inflate builds the tree and delegates to
 * bind, which checks nine required children in a fixed order. bind either builds the binding from
 * all of them or throws for the first missing id. Several fields are filled from ids with other
 * names, so a field name alone does not show which view it holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class ImageListBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view with id navigationButton.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final Guideline guidelineOne;

  /**
   * Filled from the view with id guideline, not guidelineTwo.
   */
  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final Guideline guidelineThree;

  /**
   * Filled from the view with id imageView.
   */
  @NonNull
  public final AppCompatImageView imageOne;

  /**
   * Filled from the view with id thumbnail.
   */
  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View divider;

  /**
   * Filled from the view with id icon.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  public ImageListBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton actionButton,
      @NonNull Guideline guidelineOne, @NonNull Guideline guidelineTwo,
      @NonNull Guideline guidelineThree, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull RecyclerView list, @NonNull View divider,
      @NonNull AppCompatImageView closeIcon) {
    this.root = root;
    this.actionButton = actionButton;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.list = list;
    this.divider = divider;
    this.closeIcon = closeIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root is returned and the parent only shapes its
    // layout params; the manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so when several views are absent only the first is reported; e.g.
    // with both divider and icon missing, the break happens at divider and id holds R.id.divider.
    missingId: {
      id = R.id.navigationButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.guidelineOne;
      Guideline guidelineOne = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guidelineTwo = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.guidelineThree;
      Guideline guidelineThree = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineThree == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a missing child is reported
      // before a root of the wrong type would be.
      return new ImageListBinding((ConstraintLayout) rootView, actionButton, guidelineOne,
          guidelineTwo, guidelineThree, imageOne, imageTwo, list, divider, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
