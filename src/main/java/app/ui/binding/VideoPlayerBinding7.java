/*
 * Wraps a ConstraintLayout-rooted tree holding a guideline, a PlayerView and a RecyclerView. It
 * reads the same three IDs, in the same order, as the first lookups of VideoListBinding. So any
 * tree that VideoListBinding can bind also binds here, though not the reverse. The inflate method
 * builds the tree and delegates to bind, which throws naming the first ID it can't find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding7 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recyclerView;

  public VideoPlayerBinding7(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull PlayerView playerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params, but not attached, so the root is what comes
    // back. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558576, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding7 bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup returns null, the break leaves this value for
    // the exception message below.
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

      // Unchecked cast. A root other than ConstraintLayout throws ClassCastException after all
      // three children were found.
      return new VideoPlayerBinding7((ConstraintLayout) rootView, guideline, playerView,
          recyclerView);
    }
    // Builds the message from the ID's resource name. An ID not present in the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
