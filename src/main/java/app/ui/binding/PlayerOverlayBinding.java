/*
 * Binds a layout whose root is a ConstraintLayout to a guideline, an ExoPlayer PlayerView and a
 * RecyclerView. inflate creates the tree from a fixed layout resource and passes its root to bind.
 * bind finds the three children in order and throws a NullPointerException naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerOverlayBinding {
   public final ConstraintLayout root;

   public final Guideline guideline;

   public final PlayerView playerView;

   public final RecyclerView recyclerView;

   public PlayerOverlayBinding(ConstraintLayout root, Guideline guideline,
      PlayerView playerView, RecyclerView recyclerView) {
      this.root = root;
      this.guideline = guideline;
      this.playerView = playerView;
      this.recyclerView = recyclerView;
   }

   public ConstraintLayout getRoot() {
      return root;
   }

   /**
    * A null parent with no attachment leaves the root without parent layout params. The caller
    * must add it to a container.
    */
   public static PlayerOverlayBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PlayerOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the returned view is the layout root.
      View root = inflater.inflate(2131558585, parent, false);
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static PlayerOverlayBinding bind(View rootView) {
      // Looks up each required child in turn; id holds the one that was missing.
      int id;
      missingId: {
        id = 2131362763;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
          break missingId;
        }

        id = 2131363302;
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) {
          break missingId;
        }

        id = 2131363506;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        // The root is cast only after all three lookups succeed, so a root of another class fails
        // with ClassCastException at this point.
        return new PlayerOverlayBinding((ConstraintLayout) rootView, guideline, playerView, recyclerView);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
