/*
 * Wraps the coordinator_form layout in an object that holds typed references to its root and five
 * child views, so callers do not repeat lookups. inflate builds the view tree, adds it to a parent
 * if asked, and passes the root to bind. bind looks up each child in a fixed order, then either
 * builds the binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.org.ralretec.edu.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.util.ViewFinder;

public final class CoordinatorFormBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout formView;

  @NonNull
  public final TextInputLayout mainInputEmailLayout;

  @NonNull
  public final TextInputEditText mainInputEmailText;

  @NonNull
  public final TextInputEditText mainInputNameText;

  /**
   * bind fills this from the view whose id is topToolbar, not from an id that matches the field's
   * name.
   */
  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Stores the references as given, with no checks. Only bind guarantees that each one came from a
   * successful lookup.
   */
  public CoordinatorFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout formView, @NonNull TextInputLayout mainInputEmailLayout,
      @NonNull TextInputEditText mainInputEmailText, @NonNull TextInputEditText mainInputNameText,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.formView = formView;
    this.mainInputEmailLayout = mainInputEmailLayout;
    this.mainInputEmailText = mainInputEmailText;
    this.mainInputNameText = mainInputNameText;
    this.mainToolbar = mainToolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with false, so the root can take layout params suited to
    // that parent without being added to it. The add happens just below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.coordinator_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Breaking out of this labeled block skips the return. Any code after the block therefore runs
    // only after a failed lookup, and id then holds that lookup's id.
    missingId: {
      id = R.id.formView;
      LinearLayout formView = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (formView == null) {
        break missingId;
      }

      id = R.id.mainInputEmailLayout;
      TextInputLayout mainInputEmailLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (mainInputEmailLayout == null) {
        break missingId;
      }

      id = R.id.mainInputEmailText;
      TextInputEditText mainInputEmailText = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (mainInputEmailText == null) {
        break missingId;
      }

      id = R.id.mainInputNameText;
      TextInputEditText mainInputNameText = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (mainInputNameText == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar mainToolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so bind must get the layout's own root view. A root
      // of any other type throws ClassCastException.
      return new CoordinatorFormBinding((CoordinatorLayout) rootView, formView,
          mainInputEmailLayout, mainInputEmailText, mainInputNameText, mainToolbar);
    }
    // Example: if the mainInputEmailText lookup returns null, no later lookup runs, and the
    // message ends with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
