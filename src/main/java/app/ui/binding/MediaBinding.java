/*
 * Binds the media layout to an object holding its root and six child views: a title image, a video
 * player view, a repeat button, a pager and two constraint layouts. inflate builds the tree and
 * passes its root to bind. bind looks up the six ids in field order and constructs the object only
 * when every one is found; otherwise it throws naming the first id not found. Both the image and
 * the player view are required, so the layout must contain both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of media: the title image or video, its repeat button, the
 * card stack and the two areas the cards are dropped on.
 */
public final class MediaBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatImageButton repeatIb;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout positiveLayout;

  @NonNull
  public final ConstraintLayout negativeLayout;

  /**
   * Positional and unchecked. positiveLayout and negativeLayout share a type, so swapping them
   * compiles and fills the wrong fields.
   */
  public MediaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView titleImage,
      @NonNull PlayerView playerView, @NonNull AppCompatImageButton repeatIb,
      @NonNull ViewPager2 viewPager, @NonNull ConstraintLayout positiveLayout,
      @NonNull ConstraintLayout negativeLayout) {
    this.rootView = rootView;
    this.titleImage = titleImage;
    this.playerView = playerView;
    this.repeatIb = repeatIb;
    this.viewPager = viewPager;
    this.positiveLayout = positiveLayout;
    this.negativeLayout = negativeLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root the layout's own top view, with the parent only supplying
    // LayoutParams. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.media, parent, false);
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
  public static MediaBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out past the return, and id then names the view that failed; for
    // example, viewPager if titleImage, playerView and repeatIb were found.
    missingId: {
      id = R.id.titleImage;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.repeatIb;
      AppCompatImageButton repeatIb = ViewBindings.findChildViewById(rootView, id);
      if (repeatIb == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.positiveLayout;
      ConstraintLayout positiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (positiveLayout == null) {
        break missingId;
      }

      id = R.id.negativeLayout;
      ConstraintLayout negativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (negativeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new MediaBinding((ConstraintLayout) rootView, titleImage, playerView, repeatIb,
          viewPager, positiveLayout, negativeLayout);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
