/*
 * Binds the progress_list layout: a ConstraintLayout root with a title, a divider, a button, an
 * image button, four guidelines, a progress bar and a RecyclerView. inflate creates the tree and
 * passes the root to bind. bind looks up ten ids in a fixed order and either builds the binding or
 * throws a NullPointerException that names the first missing id. Two fields are filled from ids
 * that do not match their names, so the layout must keep those ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

public final class ProgressListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mainTitleText;

  @NonNull
  public final View mainTopDivider;

  /**
   * bind fills this from the view with id backButton, so that id must stay on an AppCompatButton
   * in this layout.
   */
  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatImageButton primaryImageButton;

  @NonNull
  public final Guideline primaryTopGuide;

  @NonNull
  public final Guideline secondaryBottomGuide;

  @NonNull
  public final Guideline secondaryTopGuide;

  /**
   * bind fills this from the view with id guideLeft, not from an id named after the field.
   */
  @NonNull
  public final Guideline tertiaryTopGuide;

  @NonNull
  public final ProgressBar tertiaryTopProgress;

  @NonNull
  public final RecyclerView topRecyclerView;

  /**
   * Assigns the eleven references as given, without checks. bind is the path that ensures each one
   * was found.
   */
  public ProgressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mainTitleText, @NonNull View mainTopDivider,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatImageButton primaryImageButton,
      @NonNull Guideline primaryTopGuide, @NonNull Guideline secondaryBottomGuide,
      @NonNull Guideline secondaryTopGuide, @NonNull Guideline tertiaryTopGuide,
      @NonNull ProgressBar tertiaryTopProgress, @NonNull RecyclerView topRecyclerView) {
    this.rootView = rootView;
    this.mainTitleText = mainTitleText;
    this.mainTopDivider = mainTopDivider;
    this.nextButton = nextButton;
    this.primaryImageButton = primaryImageButton;
    this.primaryTopGuide = primaryTopGuide;
    this.secondaryBottomGuide = secondaryBottomGuide;
    this.secondaryTopGuide = secondaryTopGuide;
    this.tertiaryTopGuide = tertiaryTopGuide;
    this.tertiaryTopProgress = tertiaryTopProgress;
    this.topRecyclerView = topRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params. This matches the
    // three-argument form called with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with false, and the root is attached by addView below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Breaking out of this label skips the return. Any code after the block runs only after a
    // failed lookup, with id naming that lookup.
    missingId: {
      id = R.id.mainTitleText;
      AppCompatTextView mainTitleText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (mainTitleText == null) {
        break missingId;
      }

      id = R.id.mainTopDivider;
      // Only a null check is made, so the divider can be any View type.
      View mainTopDivider = ViewFinder.findChildViewById(rootView, id);
      if (mainTopDivider == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatButton nextButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.primaryImageButton;
      AppCompatImageButton primaryImageButton = (AppCompatImageButton) ViewFinder.findChildViewById(rootView, id);
      if (primaryImageButton == null) {
        break missingId;
      }

      id = R.id.primaryTopGuide;
      Guideline primaryTopGuide = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (primaryTopGuide == null) {
        break missingId;
      }

      id = R.id.secondaryBottomGuide;
      Guideline secondaryBottomGuide = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (secondaryBottomGuide == null) {
        break missingId;
      }

      id = R.id.secondaryTopGuide;
      Guideline secondaryTopGuide = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (secondaryTopGuide == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline tertiaryTopGuide = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (tertiaryTopGuide == null) {
        break missingId;
      }

      id = R.id.tertiaryTopProgress;
      ProgressBar tertiaryTopProgress = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (tertiaryTopProgress == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProgressListBinding((ConstraintLayout) rootView, mainTitleText, mainTopDivider,
          nextButton, primaryImageButton, primaryTopGuide, secondaryBottomGuide, secondaryTopGuide,
          tertiaryTopGuide, tertiaryTopProgress, topRecyclerView);
    }
    // Example: if the lookups succeed through secondaryTopGuide but guideLeft returns null, the
    // message names guideLeft, and tertiaryTopProgress and topRecyclerView are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
