/*
 * Binds a list layout made of two guidelines, a RecyclerView, and a tray container with its text.
 * inflate creates the layout, attaches it if asked, and passes the new view to bind. bind looks up
 * the five children in a fixed order and builds the binding, or throws naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.ui.binding.util.ViewFinder;

public final class RecyclerListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout trayLayout;

  @NonNull
  public final AppCompatTextView trayText;

  /**
   * Stores the views unchecked; bind guarantees they are non-null. The two Guideline parameters
   * share a type, so swapping them would not be caught.
   */
  public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
			@NonNull Guideline guideline2, @NonNull RecyclerView recyclerView,
			@NonNull ConstraintLayout trayLayout, @NonNull AppCompatTextView trayText) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.recyclerView = recyclerView;
    this.trayLayout = trayLayout;
    this.trayText = trayText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

	@NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated layout rather than the parent, so bind gets the
    // right root.
    View root = inflater.inflate(R.layout.incl_side_list_2c5r, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
           parent.addView(root);
    }
    return RecyclerListBinding.bind(root);
  }

	@NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view.
    int id;
    // Any null lookup breaks to the throw below; only a full pass reaches the return. For example,
    // a missing tray view breaks with id set to tray, and tray_text is never searched.
    missingId: {
      id = R.id.guideline1;
			Guideline guideline1 =
			   (Guideline) ViewFinder.findChildViewById(rootView, id);
			if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
			Guideline guideline2 =
			   (Guideline) ViewFinder.findChildViewById(rootView, id);
			if (guideline2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
			RecyclerView recyclerView =
			   (RecyclerView) ViewFinder.findChildViewById(rootView, id);
			if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tray;
			ConstraintLayout trayLayout =
			   (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
			if (trayLayout == null) {
        break missingId;
      }

      id = R.id.tray_text;
			// The cast expects an AppCompatTextView; a plain view of another type under this id
			// throws ClassCastException rather than breaking.
			AppCompatTextView trayText =
			   (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
			if (trayText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all five lookups pass.
      return new RecyclerListBinding((ConstraintLayout) rootView, guideline1, guideline2,
              recyclerView, trayLayout, trayText);
    }
    // getResourceName yields the id's package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
