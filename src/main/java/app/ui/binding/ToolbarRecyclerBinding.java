/*
 * Binds the toolbar_recycler layout, which has a CoordinatorLayout root, an included toolbar block
 * and a RecyclerView. inflate creates the tree and passes the root to bind. bind finds the
 * included view, wraps it in its own AppBarToolbarBinding2, then finds the list, and throws,
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class ToolbarRecyclerBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the nested binding for the view with id bottomToolbarInclude, not the raw view, so its
   * children are reached through that binding.
   */
  @NonNull
  public final AppBarToolbarBinding2 bottomToolbarInclude;

  @NonNull
  public final RecyclerView recyclerView;

  public ToolbarRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarToolbarBinding2 bottomToolbarInclude, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomToolbarInclude = bottomToolbarInclude;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the root is attached by an explicit
    // addView.
    View root = inflater.inflate(R.layout.toolbar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.bottomToolbarInclude;
      View bottomToolbarInclude = ViewFinder.findChildViewById(rootView, id);
      if (bottomToolbarInclude == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the list lookup runs.
      AppBarToolbarBinding2 binding_bottomToolbarInclude = AppBarToolbarBinding2.bind(bottomToolbarInclude);

      id = R.id.listRecycler;
      // bind fills this from the view with id listRecycler, not from an id named after the field.
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ToolbarRecyclerBinding((CoordinatorLayout) rootView, binding_bottomToolbarInclude,
          recyclerView);
    }
    // Example: if bottomToolbarInclude is found but listRecycler is not, id is R.id.listRecycler,
    // and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
