/*
 * Binds a layout whose root is a ConstraintLayout to a guideline, an ExoPlayer PlayerView and a
 * RecyclerView. inflate creates the tree from a fixed layout resource and passes its root to bind.
 * bind casts the root, looks up three children in order and builds the instance. A child that is
 * not found makes bind throw a NullPointerException naming it.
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

public final class PlayerListBinding2 {
   public final ConstraintLayout root;

   public final ConstraintLayout contentLayout;

   public final Guideline guideline;

   public final PlayerView playerView;

   public final RecyclerView recyclerView;

   public PlayerListBinding2(ConstraintLayout root,
      ConstraintLayout contentLayout,
      Guideline guideline,
      PlayerView playerView,
      RecyclerView recyclerView) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.guideline = guideline;
      this.playerView = playerView;
      this.recyclerView = recyclerView;
   }

   public ConstraintLayout getRoot() {
      return root;
   }

   /**
    * With a null parent and no attachment, the root gets no parent layout params, and adding it to
    * a container is left to the caller.
    */
   public static PlayerListBinding2 inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PlayerListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot is false so the layout root, not the parent, is what bind receives.
      View root = inflater.inflate(2131558581, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static PlayerListBinding2 bind(View rootView) {
      // Looks up each required child in turn; id holds the one that was missing.
      int id;
      missingId: {
        // contentLayout is the root itself, not a child lookup, so the root and contentLayout
        // fields refer to the same object. Because this cast runs first, a root that is not a
        // ConstraintLayout fails with ClassCastException before any child is checked.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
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

        return new PlayerListBinding2((ConstraintLayout) rootView, contentLayout, guideline, playerView,
            recyclerView);
      }
      // id holds the lookup that failed. A missing PlayerView, for example, skips the RecyclerView
      // lookup.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
