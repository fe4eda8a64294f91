/*
 * Wraps the quiz_video layout, a ConstraintLayout with a PlayerView, a RecyclerView, a button and
 * a plain View, in one object with a final field per view. The inflate methods create the tree and
 * pass it to bind, which finds the four children by id, casts the root and calls the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of quiz_video: the question video, the option list, the
 * confirm button and the wait view shown while the video plays.
 */
public final class QuizVideoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatButton button;

  /**
   * Typed only as View, so any view class under the id wv satisfies the lookup.
   */
  @NonNull
  public final View wv;

  public QuizVideoBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView playerView,
      @NonNull RecyclerView list, @NonNull AppCompatButton button, @NonNull View wv) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.list = list;
    this.button = button;
    this.wv = wv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true, so bind always receives
    // the quiz_video root itself.
    View root = inflater.inflate(R.layout.quiz_video, parent, false);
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
  public static QuizVideoBinding bind(@NonNull View rootView) {
    // Each step records its id before the lookup. A null result breaks out with id still naming
    // that view, and the code after the block throws with its resource name.
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.wv;
      View wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // Built only once all four views were found. The root must be a ConstraintLayout or the cast
      // throws.
      return new QuizVideoBinding((ConstraintLayout) rootView, playerView, list, button, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
