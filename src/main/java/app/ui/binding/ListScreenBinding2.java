/*
 * Binds R.layout.list_screen_2, a ConstraintLayout root with three guidelines, an
 * AppCompatTextView, a RecyclerView, a divider and three buttons. inflate builds the tree and
 * passes its root to bind, which looks up the nine children in a fixed order. bind builds the
 * binding only if every one is found, and otherwise throws for the first missing id. Once built,
 * the final fields keep pointing at the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

/**
 * Holds the views of R.layout.list_screen_2. All ten views are required, so none is null once bind
 * returns.
 */
public final class ListScreenBinding2 {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view with id navigationButton.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final Guideline guidelineThree;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageButton closeButton;

  public ListScreenBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatButton button,
      @NonNull Guideline guidelineOne, @NonNull Guideline guidelineTwo,
      @NonNull Guideline guidelineThree, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageButton backButton, @NonNull RecyclerView recyclerView,
      @NonNull View divider, @NonNull AppCompatImageButton closeButton) {
    this.root = root;
    this.button = button;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.titleText = titleText;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.closeButton = closeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind expects; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    int id;
    // A break leaves this block and falls to the throw with id still set to the last required id
    // tried, so every lookup assigns id first.
    missingId: {
      id = R.id.navigationButton;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.guidelineOne;
      Guideline guidelineOne = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.guidelineTwo;
      Guideline guidelineTwo = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.guidelineThree;
      Guideline guidelineThree = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineThree == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Order matters only for reporting: if recyclerView and closeButton are both absent, id is
      // R.id.recyclerView when the block breaks.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new ListScreenBinding2((ConstraintLayout) rootView, button, guidelineOne, guidelineTwo,
          guidelineThree, titleText, backButton, recyclerView, divider, closeButton);
    }
    // getResourceName turns id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
