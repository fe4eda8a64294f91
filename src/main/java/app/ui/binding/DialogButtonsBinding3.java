/*
 * Binds the dialog_buttons layout: a text view, three buttons, two image views and nine
 * guidelines, four of which may be absent. Both inflate overloads end in bind, which looks up each
 * required view by ID in a fixed order and throws on the first one not found. The optional
 * guidelines are fetched without any check and may be stored as null. Callers must null-check
 * gld5, gld6, gld8 and gld9 before use, while the other fields are set only when their views
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class DialogButtonsBinding3 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatButton button3;

  @NonNull
  public final AppCompatButton button4;

  @NonNull
  public final Guideline gld1;

  @NonNull
  public final Guideline gld2;

  @NonNull
  public final Guideline gld3;

  @NonNull
  public final Guideline gld4;

  /**
   * Null when the layout has no view with this ID; the same holds for gld6, gld8 and gld9.
   */
  @Nullable
  public final Guideline gld5;

  @Nullable
  public final Guideline gld6;

  @NonNull
  public final Guideline gld7;

  @Nullable
  public final Guideline gld8;

  @Nullable
  public final Guideline gld9;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatButton saveButton;

  public DialogButtonsBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatButton button3,
      @NonNull AppCompatButton button4, @NonNull Guideline gld1, @NonNull Guideline gld2,
      @NonNull Guideline gld3, @NonNull Guideline gld4, @Nullable Guideline gld5,
      @Nullable Guideline gld6, @NonNull Guideline gld7, @Nullable Guideline gld8,
      @Nullable Guideline gld9, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatButton saveButton) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.button3 = button3;
    this.button4 = button4;
    this.gld1 = gld1;
    this.gld2 = gld2;
    this.gld3 = gld3;
    this.gld4 = gld4;
    this.gld5 = gld5;
    this.gld6 = gld6;
    this.gld7 = gld7;
    this.gld8 = gld8;
    this.gld9 = gld9;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.saveButton = saveButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout params
    // and the addView branch cannot run.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is left
    // to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogButtonsBinding3.bind(root);
  }

  @NonNull
  public static DialogButtonsBinding3 bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the constructor call and lands on the error path with id
    // holding the ID that failed. For example, a missing button4 after button3 was found gives the
    // resource name of R.id.button4.
    missingId: {
      id = R.id.app_compat_text_view;
      AppCompatTextView appCompatTextView =
          (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.button3;
      AppCompatButton button3 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      AppCompatButton button4 = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.gld1;
      Guideline gld1 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (gld1 == null) {
        break missingId;
      }

      id = R.id.gld2;
      Guideline gld2 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (gld2 == null) {
        break missingId;
      }

      id = R.id.gld3;
      Guideline gld3 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (gld3 == null) {
        break missingId;
      }

      id = R.id.gld4;
      Guideline gld4 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (gld4 == null) {
        break missingId;
      }

      // Optional views: may be missing from the layout
      Guideline gld5 = (Guideline) ViewFinder.findChildViewById(rootView, R.id.gld5);
      // The optional lookups leave id untouched, so a missing optional guideline never appears in
      // the error message. If gld7 is missing next, id has already been reset to its ID, so the
      // message still names the right view.
      Guideline gld6 = (Guideline) ViewFinder.findChildViewById(rootView, R.id.gld6);

      id = R.id.gld7;
      Guideline gld7 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (gld7 == null) {
        break missingId;
      }

      // Optional views: may be missing from the layout
      Guideline gld8 = (Guideline) ViewFinder.findChildViewById(rootView, R.id.gld8);
      Guideline gld9 = (Guideline) ViewFinder.findChildViewById(rootView, R.id.gld9);

      id = R.id.imageView3;
      AppCompatImageView imageView3 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Nullable guidelines are passed straight through, so the constructor stores whatever bind
      // found, null included. The argument order must match the parameter list exactly, because
      // most arguments share a type and a swap would still compile.
      return new DialogButtonsBinding3((ConstraintLayout) rootView, appCompatTextView, button3,
          button4, gld1, gld2, gld3, gld4, gld5, gld6, gld7, gld8, gld9, imageView3, imageView4,
          saveButton);
    }
    // The exception carries the resource name of the missing view, so the failing ID can be read
    // in the stack trace without translating the number by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
