/*
 * Binds a layout whose root is a NestedScrollView holding a RecyclerView and a message text view.
 * inflate builds the tree and passes the root to bind, which requires both children and names the
 * first missing one in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.util.ViewFinder;

public final class ScrollListBinding {
  public final NestedScrollView rootView;

  public final RecyclerView recyclerView;

  public final TextView messageText;

  public ScrollListBinding(NestedScrollView rootView, RecyclerView recyclerView,
      TextView messageText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment; the caller places the root itself.
   */
  public static ScrollListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558564, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollListBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131363508;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.find(rootView, 2131363508);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363776;
      TextView messageText = (TextView) ViewFinder.find(rootView, 2131363776);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after both children are found, so a missing
      // child is reported first.
      return new ScrollListBinding((NestedScrollView) rootView, recyclerView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
