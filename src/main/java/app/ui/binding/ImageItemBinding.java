/*
 * Binds an item layout made of a container, an image and a text view, all under a ConstraintLayout
 * root. inflate builds the tree and hands the root to bind, which fails with the id of the first
 * missing child. The root is also exposed a second time as the root field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.util.ViewFinder;

import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView;

public final class ImageItemBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final AppCompatImageView imageView;

  /**
   * The same object as rootView; the constructor receives it twice.
   */
  public final ConstraintLayout root;

  public final SizeAwareTextView textView;

  public ImageItemBinding(ConstraintLayout rootView, ConstraintLayout container,
      AppCompatImageView imageView, ConstraintLayout root, SizeAwareTextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.root = root;
    this.textView = textView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558817, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362400;
      ConstraintLayout container = (ConstraintLayout) ViewFinder.find(rootView, 2131362400);
      if (container == null) {
        break missingId;
      }

      id = 2131362948;
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.find(rootView, 2131362948);
      if (imageView == null) {
        break missingId;
      }

      // The cast comes after the first two lookups and before the text view's, so a root of the
      // wrong type throws ClassCastException even when the text view is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131363809;
      SizeAwareTextView textView = (SizeAwareTextView) ViewFinder.find(rootView, 2131363809);
      if (textView == null) {
        break missingId;
      }

      // root fills both the rootView and root parameters.
      return new ImageItemBinding(root, container, imageView, root, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
