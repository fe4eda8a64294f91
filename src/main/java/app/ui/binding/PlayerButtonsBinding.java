/*
 * Binds the player_buttons layout: a ConstraintLayout root with a PlayerView, two guidelines, a
 * back button, a title, a settings image button, a track list and a divider. inflate creates the
 * tree and passes the root to bind. bind checks eight ids in a fixed order and throws, naming the
 * first one that is missing. Several fields take views whose ids differ from the field names, so a
 * layout edit must keep those ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import br.org.ralretec.edu.R;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.binding.util.ViewFinder;

public final class PlayerButtonsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  /**
   * bind fills this from the view with id playerTextView.
   */
  @NonNull
  public final AppCompatTextView mainTextView;

  @NonNull
  public final Guideline playGuideline;

  /**
   * bind fills this from the view with id guideLeft.
   */
  @NonNull
  public final Guideline recyclerGuideline;

  @NonNull
  public final PlayerView playerView;

  /**
   * bind fills this from the view with id menuBtn. It is cast to ImageButton, so any ImageButton
   * subclass in the layout passes.
   */
  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final RecyclerView trackRecycler;

  /**
   * bind fills this from the view with id rightDivider. It has only a null check, so any View type
   * is accepted.
   */
  @NonNull
  public final View trackTopDivider;

  /**
   * Stores the references unchecked. bind passes views it has already found to be non-null.
   */
  public PlayerButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton backButton, @NonNull AppCompatTextView mainTextView,
      @NonNull Guideline playGuideline, @NonNull Guideline recyclerGuideline,
      @NonNull PlayerView playerView, @NonNull ImageButton settingsButton,
      @NonNull RecyclerView trackRecycler, @NonNull View trackTopDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mainTextView = mainTextView;
    this.playGuideline = playGuideline;
    this.recyclerGuideline = recyclerGuideline;
    this.playerView = playerView;
    this.settingsButton = settingsButton;
    this.trackRecycler = trackRecycler;
    this.trackTopDivider = trackTopDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the root is added by an explicit
    // addView after inflation.
    View root = inflater.inflate(R.layout.player_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // A null lookup leaves the block through this label with id still set, so the code after it
    // knows which view was missing.
    missingId: {
      id = R.id.backButton;
      AppCompatButton backButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.playerTextView;
      AppCompatTextView mainTextView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.playGuideline;
      Guideline playGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (playGuideline == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline recyclerGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (recyclerGuideline == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.menuBtn;
      ImageButton settingsButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.trackRecycler;
      RecyclerView trackRecycler = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (trackRecycler == null) {
        break missingId;
      }

      id = R.id.rightDivider;
      View trackTopDivider = ViewFinder.findChildViewById(rootView, id);
      if (trackTopDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PlayerButtonsBinding((ConstraintLayout) rootView, backButton, mainTextView,
          playGuideline, recyclerGuideline, playerView, settingsButton, trackRecycler,
          trackTopDivider);
    }
    // Example: if playerView is missing, id is R.id.playerView, and the menuBtn, trackRecycler and
    // rightDivider lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
