/*
 * Holds typed references to a list layout's root and five required children: a guideline, a
 * question text, a RecyclerView and two image buttons. inflate creates the tree and calls bind.
 * bind resolves the five by id in order and throws a NullPointerException that names the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ListControlsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageButton repeatImagebutton;

  @NonNull
  public final AppCompatImageButton rightButton;

  /**
   * Stores the views as given, with no checks. bind is the path that ensures none of them is null.
   */
  public ListControlsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView questionText, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageButton repeatImagebutton, @NonNull AppCompatImageButton rightButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.questionText = questionText;
    this.recyclerView = recyclerView;
    this.repeatImagebutton = repeatImagebutton;
    this.rightButton = rightButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the new root. The manual addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558647, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListControlsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = 2131362759;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131363341;
      AppCompatTextView questionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = 2131363386;
      // The cast to RecyclerView fails with ClassCastException if another view type carries this
      // id.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363397;
      AppCompatImageButton repeatImagebutton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (repeatImagebutton == null) {
        break missingId;
      }

      id = 2131363935;
      AppCompatImageButton rightButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout.
      return new ListControlsBinding((ConstraintLayout) rootView, guideline, questionText,
          recyclerView, repeatImagebutton, rightButton);
    }
    // getResourceName gives the id's resource name for the message, and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
