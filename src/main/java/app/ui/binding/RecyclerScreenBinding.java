/*
 * Binds one screen layout made of a progress bar, a recycler list, a status text, a divider, two
 * buttons and four guidelines. A caller either inflates the layout resource through one of the two
 * inflate methods, both of which end in bind, or passes an existing root to bind directly. bind
 * looks the ten child views up in a fixed order and either returns a binding holding all of them
 * or throws, naming the first missing id. The binding stores references only and does no work
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.util.ViewFinder;

/**
 * Holds the views of the recycler screen layout.
 */
public final class RecyclerScreenBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerList;

  public final AppCompatTextView statusText;

  /**
   * Kept as a plain View, so bind performs no cast for it and any view type under that id is
   * accepted.
   */
  public final View divider;

  public final AppCompatButton button;

  public final AppCompatImageButton imageButton;

  /**
   * The four guidelines are looked up and stored like every other child, so removing one from the
   * layout makes bind throw even if nothing reads the field.
   */
  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public RecyclerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView statusText,
      @NonNull View divider, @NonNull AppCompatButton button,
      @NonNull AppCompatImageButton imageButton, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerList = recyclerList;
    this.statusText = statusText;
    this.divider = divider;
    this.button = button;
    this.imageButton = imageButton;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the root's layout parameters come from parent, then attaches by
   * hand if asked; with attachToParent true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558562, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no parent, LayoutInflater does not build layout parameters for the root from its layout
   * attributes, so whatever container adds the view later decides its size.
   */
  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362110;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, 2131362110);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362111;
      RecyclerView recyclerList = (RecyclerView) ViewFinder.findChildViewById(rootView, 2131362111);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131362112;
      AppCompatTextView statusText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, 2131362112);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362179;
      View divider = ViewFinder.findChildViewById(rootView, 2131362179);
      if (divider == null) {
        break missingId;
      }

      id = 2131362220;
      AppCompatButton button = (AppCompatButton) ViewFinder.findChildViewById(rootView, 2131362220);
      if (button == null) {
        break missingId;
      }

      id = 2131362226;
      AppCompatImageButton imageButton = (AppCompatImageButton) ViewFinder.findChildViewById(rootView, 2131362226);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131362755;
      Guideline guideline1 = (Guideline) ViewFinder.findChildViewById(rootView, 2131362755);
      if (guideline1 == null) {
        break missingId;
      }

      id = 2131362758;
      Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(rootView, 2131362758);
      if (guideline2 == null) {
        break missingId;
      }

      id = 2131362763;
      Guideline guideline3 = (Guideline) ViewFinder.findChildViewById(rootView, 2131362763);
      if (guideline3 == null) {
        break missingId;
      }

      id = 2131362782;
      Guideline guideline4 = (Guideline) ViewFinder.findChildViewById(rootView, 2131362782);
      if (guideline4 == null) {
        break missingId;
      }

      return new RecyclerScreenBinding((ConstraintLayout) rootView, progressBar, recyclerList,
          statusText, divider, button, imageButton, guideline1, guideline2, guideline3, guideline4);
    }
    // Only reached through a break; id is the first view id, in lookup order, that was not found,
    // and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
