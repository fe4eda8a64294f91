/*
 * Gives typed access to a ConstraintLayout of playback controls: five ImageButtons, an ExoPlayer
 * DefaultTimeBar and a LinearLayout. Only bind is offered, so callers must supply a view tree that
 * already exists. bind requires all seven children and throws naming the first missing id;
 * otherwise it builds the binding with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlayerControlsBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton fastForwardButton;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final ImageButton repeatButton;

  @NonNull
  public final LinearLayout controlsLayout;

  public PlayerControlsBinding2(@NonNull ConstraintLayout root,
      @NonNull ImageButton previousButton, @NonNull ImageButton nextButton,
      @NonNull ImageButton rewindButton, @NonNull ImageButton fastForwardButton,
      @NonNull DefaultTimeBar timeBar, @NonNull ImageButton repeatButton,
      @NonNull LinearLayout controlsLayout) {
    this.root = root;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.rewindButton = rewindButton;
    this.fastForwardButton = fastForwardButton;
    this.timeBar = timeBar;
    this.repeatButton = repeatButton;
    this.controlsLayout = controlsLayout;
  }

  /**
   * With no inflate and no getRoot here, the root is reached only through the public root field of
   * the returned binding.
   */
  @NonNull
  public static PlayerControlsBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if both timeBar and controlsLayout are absent, id is
      // R.id.timeBar when the block breaks.
      id = R.id.previousButton;
      ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.fastForwardButton;
      ImageButton fastForwardButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.timeBar;
      // DefaultTimeBar is cast directly, so a view with this id but of another type throws
      // ClassCastException rather than the missing-view exception.
      DefaultTimeBar timeBar = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      ImageButton repeatButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a missing child is reported before a wrong
      // root type.
      return new PlayerControlsBinding2((ConstraintLayout) rootView, previousButton, nextButton,
          rewindButton, fastForwardButton, timeBar, repeatButton, controlsLayout);
    }
    // id holds the required id whose lookup returned null; getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
