/*
 * Wraps a ConstraintLayout-rooted tree holding a PlayerView, a RecyclerView, an image view, an
 * inner ConstraintLayout and a guideline. The inflate method creates the tree and delegates to
 * bind. The bind method resolves the five children in ascending ID order and returns a populated
 * instance, or throws naming the first missing ID. Its first three lookups use the same IDs as
 * VideoPlayerBinding7.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  public VideoListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull PlayerView playerView, @NonNull AppCompatImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.playerView = playerView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root, but attachToRoot is false so the root itself
    // is returned. Passing attachToParent as true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(2131558574, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListBinding bind(@NonNull View rootView) {
    // Stores the ID of the current lookup. A null result breaks out of the labeled block, and the
    // exception after it reports this ID.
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

      // DrawLettersBinding reads this same ID as an AppCompatImageButton. Here the view found must
      // be assignable to AppCompatImageView, or the assignment throws ClassCastException.
      id = 2131363396;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363506;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363788;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The unchecked cast throws ClassCastException
      // otherwise.
      return new VideoListBinding((ConstraintLayout) rootView, guideline, playerView, imageView,
          recyclerView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
