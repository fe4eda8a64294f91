/*
 * Binds the guideline_buttons layout: a ConstraintLayout root with three guidelines, a button, a
 * text view, two image buttons, a RecyclerView and a divider. inflate creates the tree and passes
 * the root to bind. bind runs nine lookups in a fixed order and stops at the first one that
 * returns null. It then reports that view's resource name in a NullPointerException, or else
 * builds the binding.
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

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class GuidelineButtonsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideLeft;

  /**
   * bind fills this from the view with id menuTextView, so a layout edit must keep that id on an
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView mainTextView;

  @NonNull
  public final AppCompatImageButton menuBtn;

  /**
   * bind fills this from the view with id trackRecycler, not from an id named after the field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final AppCompatImageButton settingsBtn;

  /**
   * Assigns the fields in parameter order with no null checks. bind supplies views it has already
   * found to be non-null.
   */
  public GuidelineButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton backButton, @NonNull Guideline guideRight,
      @NonNull Guideline guideCenter, @NonNull Guideline guideLeft,
      @NonNull AppCompatTextView mainTextView, @NonNull AppCompatImageButton menuBtn,
      @NonNull RecyclerView recyclerView, @NonNull View rightDivider,
      @NonNull AppCompatImageButton settingsBtn) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.guideRight = guideRight;
    this.guideCenter = guideCenter;
    this.guideLeft = guideLeft;
    this.mainTextView = mainTextView;
    this.menuBtn = menuBtn;
    this.recyclerView = recyclerView;
    this.rightDivider = rightDivider;
    this.settingsBtn = settingsBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done afterwards by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guideline_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // A failed lookup leaves the block through this label, so the constructor runs only after all
    // nine views have been found.
    missingId: {
      id = R.id.backButton;
      AppCompatButton backButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.menuTextView;
      AppCompatTextView mainTextView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.menuBtn;
      AppCompatImageButton menuBtn = (AppCompatImageButton) ViewFinder.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.trackRecycler;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightDivider;
      // Only a null check is made here, so the divider can be any View subclass in the layout.
      View rightDivider = ViewFinder.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      AppCompatImageButton settingsBtn = (AppCompatImageButton) ViewFinder.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GuidelineButtonsBinding((ConstraintLayout) rootView, backButton, guideRight,
          guideCenter, guideLeft, mainTextView, menuBtn, recyclerView, rightDivider, settingsBtn);
    }
    // Example: if backButton and guideRight are found but guideCenter is not, id is
    // R.id.guideCenter, and only that id is named, because later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
