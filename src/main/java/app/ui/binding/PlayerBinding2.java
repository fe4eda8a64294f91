/*
 * Binds R.layout.player_screen_audio, a ConstraintLayout root holding an ExoPlayer PlayerView and
 * PlayerControlView together with a RecyclerView, images, guidelines and a button. inflate builds
 * the tree and hands it to bind, which requires ten children in a fixed order and throws for the
 * first absent id. Otherwise bind builds the binding with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerBinding2 {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view with id navigationButton.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final PlayerControlView playerControl;

  /**
   * Filled from the view with id guidelineTop; guidelineTwo below comes from guidelineBottom,
   * while guidelineThree matches its id.
   */
  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final Guideline guidelineThree;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  public PlayerBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatButton button,
      @NonNull PlayerControlView playerControl, @NonNull Guideline guidelineOne,
      @NonNull Guideline guidelineTwo, @NonNull Guideline guidelineThree,
      @NonNull PlayerView playerView, @NonNull AppCompatImageView thumbnail,
      @NonNull RecyclerView recyclerView, @NonNull View divider, @NonNull AppCompatImageView icon) {
    this.root = root;
    this.button = button;
    this.playerControl = playerControl;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.playerView = playerView;
    this.thumbnail = thumbnail;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.icon = icon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind and lets the parent only shape layout
    // params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.player_screen_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding2 bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id before searching, so a break reaches the throw with the id of
    // the view that was missing.
    missingId: {
      id = R.id.navigationButton;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Both player views are cast to the ExoPlayer UI types, so a view with this id but of
      // another type throws ClassCastException instead of being reported as missing.
      id = R.id.playerControl;
      PlayerControlView playerControl = (PlayerControlView) ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }

      // E.g. if the layout has no guidelineTop view, id is R.id.guidelineTop at the break and the
      // message names that resource, even though the field is guidelineOne.
      id = R.id.guidelineTop;
      Guideline guidelineOne = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineTwo = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.guidelineThree;
      Guideline guidelineThree = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineThree == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast runs only after all ten children are found.
      return new PlayerBinding2((ConstraintLayout) rootView, button, playerControl, guidelineOne,
          guidelineTwo, guidelineThree, playerView, thumbnail, recyclerView, divider, icon);
    }
    // Only reached via break; the message carries the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
