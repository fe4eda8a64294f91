/*
 * Wraps the model15 layout, whose root must be a ConstraintLayout holding a PlayerView with the id
 * playerView, in an object with typed fields for both. The inflate methods and a caller holding an
 * already inflated root both end in bind, which does the lookup and the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import br.org.ralretec.edu.R;

/**
 * Typed reference to the player of model15.
 */
public final class Model15Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView;

  public Model15Binding(@NonNull ConstraintLayout rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Model15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Model15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the parent only supplies layout parameters
    // and the returned view is the layout root rather than the parent; addView below then does the
    // attaching.
    View root = inflater.inflate(R.layout.model15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order. The first one missing stops the lookup, and the exception
   * names its id.
   */
  @NonNull
  public static Model15Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new Model15Binding((ConstraintLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
