/*
 * Wraps the model31 layout in one object with a final typed field per view: a ConstraintLayout
 * root holding a title, three image views each with its own container, three answer target layouts
 * and a ViewPager2. The inflate methods build the tree and hand it to bind, which looks up the
 * eleven children by id, casts the root and calls the constructor. The containers and the images
 * inside them are looked up separately, so each must carry its own id in the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of model31: the title, three title images with their
 * containers, the three answer targets and the card stack.
 */
public final class Model31Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout image1Container;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final ConstraintLayout image2Container;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final ConstraintLayout image3Container;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final ConstraintLayout answer1Target;

  @NonNull
  public final ConstraintLayout answer2Target;

  @NonNull
  public final ConstraintLayout answer3Target;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the views in the same order as the fields. bind passes them positionally, so reordering
   * parameters here needs the same change in bind's constructor call.
   */
  public Model31Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout image1Container, @NonNull AppCompatImageView image1,
      @NonNull ConstraintLayout image2Container, @NonNull AppCompatImageView image2,
      @NonNull ConstraintLayout image3Container, @NonNull AppCompatImageView image3,
      @NonNull ConstraintLayout answer1Target, @NonNull ConstraintLayout answer2Target,
      @NonNull ConstraintLayout answer3Target, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.image1Container = image1Container;
    this.image1 = image1;
    this.image2Container = image2Container;
    this.image2 = image2;
    this.image3Container = image3Container;
    this.image3 = image3;
    this.answer1Target = answer1Target;
    this.answer2Target = answer2Target;
    this.answer3Target = answer3Target;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Model31Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The three-argument form allows this because
    // parent is only dereferenced when attachToParent is true.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Model31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand. This way the returned view, and the root
    // given to bind, is the model31 root even when a parent is supplied.
    View root = inflater.inflate(R.layout.model31, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order. The first one missing stops the lookup, and the exception
   * names its id.
   */
  @NonNull
  public static Model31Binding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a null result breaks out with id naming that view.
    // The code after the block turns it into its full resource name for the exception message.
    int id;
    missingId: {
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image1Container;
      ConstraintLayout image1Container = ViewBindings.findChildViewById(rootView, id);
      if (image1Container == null) {
        break missingId;
      }

      // image1 is searched from the root, not from image1Container, so the lookup succeeds
      // wherever image1 sits in the tree.
      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2Container;
      ConstraintLayout image2Container = ViewBindings.findChildViewById(rootView, id);
      if (image2Container == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3Container;
      ConstraintLayout image3Container = ViewBindings.findChildViewById(rootView, id);
      if (image3Container == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.answer1Target;
      ConstraintLayout answer1Target = ViewBindings.findChildViewById(rootView, id);
      if (answer1Target == null) {
        break missingId;
      }

      id = R.id.answer2Target;
      ConstraintLayout answer2Target = ViewBindings.findChildViewById(rootView, id);
      if (answer2Target == null) {
        break missingId;
      }

      id = R.id.answer3Target;
      ConstraintLayout answer3Target = ViewBindings.findChildViewById(rootView, id);
      if (answer3Target == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All eleven lookups succeeded. A root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view message.
      return new Model31Binding((ConstraintLayout) rootView, titleText, image1Container, image1,
          image2Container, image2, image3Container, image3, answer1Target, answer2Target,
          answer3Target, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
