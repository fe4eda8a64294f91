/*
 * Binds a panel layout with an update button, two text views, a guideline and a RecyclerView. Both
 * inflate overloads end in bind. bind resolves the five children by id in a fixed order and either
 * builds the binding with the root cast to ConstraintLayout or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.ui.binding.util.ViewFinder;

public final class RecyclerPanelBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  /**
   * Stores the views as given; null checks happen only in bind. textView and textView2 share a
   * type, so their argument order matters.
   */
  public RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatButton btnUpdate, @NonNull TextView textView,
			@NonNull Guideline guideline, @NonNull RecyclerView recyclerView,
			@NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.textView = textView;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

	@NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

	@NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new layout itself rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.incl_small_4c3r, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
           parent.addView(root);
    }
    return RecyclerPanelBinding.bind(root);
  }

	@NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that could not be found.
    int id;
    // A null lookup breaks out of this block to the throw; reaching the return needs all five
    // views. For example, if btn_update and textView are found but guideline is not, the message
    // names guideline.
    missingId: {
      id = R.id.btn_update;
			AppCompatButton btnUpdate =
			   (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
			if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.textView;
			TextView textView =
			   (TextView) ViewFinder.findChildViewById(rootView, id);
			if (textView == null) {
        break missingId;
      }

      id = R.id.guideline;
			Guideline guideline =
			   (Guideline) ViewFinder.findChildViewById(rootView, id);
			if (guideline == null) {
        break missingId;
      }

      id = R.id.recyclerView;
			RecyclerView recyclerView =
			   (RecyclerView) ViewFinder.findChildViewById(rootView, id);
			if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView2;
			TextView textView2 =
			   (TextView) ViewFinder.findChildViewById(rootView, id);
			if (textView2 == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException after all lookups succeed.
      return new RecyclerPanelBinding((ConstraintLayout) rootView, btnUpdate, textView,
              guideline, recyclerView, textView2);
    }
    // getResourceName gives the full package:type/entry name and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
