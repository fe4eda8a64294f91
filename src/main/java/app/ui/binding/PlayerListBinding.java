/*
 * Gives typed access to a ConstraintLayout-rooted layout that holds a button, two guidelines, a
 * PlayerView, a RecyclerView and a plain View. inflate builds the tree and delegates to bind. bind
 * looks up each required child in a fixed order and either returns a complete binding or throws
 * with the first id it could not find. Only the three-argument inflate exists, so callers must
 * always choose a parent and an attach mode.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerListBinding {
  public final @NonNull ConstraintLayout rootView;

  public final @NonNull AppCompatButton button;

  public final @NonNull View empty;

  public final @NonNull Guideline guidelineContent;

  public final @NonNull Guideline guidelineParent;

  public final @NonNull PlayerView player;

  public final @NonNull RecyclerView recycler;

  /**
   * The constructor takes empty last, although that field is declared second; bind must pass its
   * arguments in this parameter order.
   */
  public PlayerListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull Guideline guidelineContent, @NonNull Guideline guidelineParent,
      @NonNull PlayerView player, @NonNull RecyclerView recycler, @NonNull View empty) {
    this.rootView = rootView;
    this.button = button;
    this.empty = empty;
    this.guidelineContent = guidelineContent;
    this.guidelineParent = guidelineParent;
    this.player = player;
    this.recycler = recycler;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull PlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only so it can supply layout params; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558672, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull PlayerListBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = 2131362220;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362760;
      Guideline guidelineContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContent == null) {
        break missingId;
      }

      id = 2131362782;
      Guideline guidelineParent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineParent == null) {
        break missingId;
      }

      id = 2131363302;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = 2131363506;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131363929;
      // empty is typed as a plain View, so a view of any type with this id satisfies the lookup.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; this happens
      // only after all six lookups pass.
      return new PlayerListBinding((ConstraintLayout) rootView, button, guidelineContent,
          guidelineParent, player, recycler, empty);
    }
    // getResourceName turns the int id into its resource name for the message. Only the first
    // missing view is reported: if both player and recycler are absent, only player's id appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
