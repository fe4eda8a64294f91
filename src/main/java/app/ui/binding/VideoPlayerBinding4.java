/*
 * Inflates a video screen layout and keeps typed references to its twenty children: three
 * image/layout/inner-layout/text groups, three containers, an action button, two guidelines, a
 * player view and a plain view. inflate builds the tree, attaches it to the parent only on
 * request, and hands the root to bind. bind checks every child by id in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise it casts the root to
 * ConstraintLayout and passes all references to the constructor. Every child is required.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.util.ViewFinder;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding4 {
  public final ConstraintLayout rootView;

  /**
   * Each of the three groups is a separate set of image, layout, inner layout and text fields,
   * filled from its own ids in bind.
   */
  public final AppCompatImageView firstImage;

  public final ConstraintLayout firstLayout;

  public final ConstraintLayout firstInnerLayout;

  public final AppCompatTextView firstText;

  public final AppCompatImageView secondImage;

  public final ConstraintLayout secondLayout;

  public final ConstraintLayout secondInnerLayout;

  public final AppCompatTextView secondText;

  public final AppCompatImageView thirdImage;

  public final ConstraintLayout thirdLayout;

  public final ConstraintLayout thirdInnerLayout;

  public final AppCompatTextView thirdText;

  public final ConstraintLayout firstContainer;

  public final ConstraintLayout secondContainer;

  public final ConstraintLayout thirdContainer;

  public final AppCompatButton actionButton;

  public final Guideline firstGuideline;

  public final Guideline secondGuideline;

  /**
   * The player view is only stored here; attaching a player to it is left to the caller.
   */
  public final PlayerView playerView;

  public final View view;

  /**
   * Stores the references without checks; only bind guarantees that none is null.
   */
  public VideoPlayerBinding4(ConstraintLayout rootView, AppCompatImageView firstImage,
      ConstraintLayout firstLayout, ConstraintLayout firstInnerLayout, AppCompatTextView firstText,
      AppCompatImageView secondImage, ConstraintLayout secondLayout,
      ConstraintLayout secondInnerLayout, AppCompatTextView secondText,
      AppCompatImageView thirdImage, ConstraintLayout thirdLayout,
      ConstraintLayout thirdInnerLayout, AppCompatTextView thirdText,
      ConstraintLayout firstContainer, ConstraintLayout secondContainer,
      ConstraintLayout thirdContainer, AppCompatButton actionButton, Guideline firstGuideline,
      Guideline secondGuideline, PlayerView playerView, View view) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.firstInnerLayout = firstInnerLayout;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.secondInnerLayout = secondInnerLayout;
    this.secondText = secondText;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
    this.thirdInnerLayout = thirdInnerLayout;
    this.thirdText = thirdText;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.actionButton = actionButton;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.playerView = playerView;
    this.view = view;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoPlayerBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the binding always wraps the
    // inflated root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558674, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its null test, so leaving the block by break keeps the id of the
   * view that failed. For example, with both firstImage and playerView absent, the first break
   * happens with id 2131362037, and only that id's resource name reaches the message. Wrong view
   * types throw ClassCastException at their casts instead.
   */
  public static VideoPlayerBinding4 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362037;
      AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.find(rootView, 2131362037);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362038;
      ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.find(rootView, 2131362038);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362039;
      ConstraintLayout firstInnerLayout =
          (ConstraintLayout) ViewFinder.find(rootView, 2131362039);
      if (firstInnerLayout == null) {
        break missingId;
      }

      id = 2131362040;
      AppCompatTextView firstText = (AppCompatTextView) ViewFinder.find(rootView, 2131362040);
      if (firstText == null) {
        break missingId;
      }

      // The group lookups run over consecutive ids in image, layout, inner layout, text order,
      // first group to third, which sets the reporting order among them.
      id = 2131362041;
      AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.find(rootView, 2131362041);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362042;
      ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.find(rootView, 2131362042);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362043;
      ConstraintLayout secondInnerLayout =
          (ConstraintLayout) ViewFinder.find(rootView, 2131362043);
      if (secondInnerLayout == null) {
        break missingId;
      }

      id = 2131362044;
      AppCompatTextView secondText = (AppCompatTextView) ViewFinder.find(rootView, 2131362044);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362045;
      AppCompatImageView thirdImage = (AppCompatImageView) ViewFinder.find(rootView, 2131362045);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362046;
      ConstraintLayout thirdLayout = (ConstraintLayout) ViewFinder.find(rootView, 2131362046);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131362047;
      ConstraintLayout thirdInnerLayout =
          (ConstraintLayout) ViewFinder.find(rootView, 2131362047);
      if (thirdInnerLayout == null) {
        break missingId;
      }

      id = 2131362048;
      AppCompatTextView thirdText = (AppCompatTextView) ViewFinder.find(rootView, 2131362048);
      if (thirdText == null) {
        break missingId;
      }

      // The three containers come after all twelve group views, so a missing group view is
      // reported before a missing container.
      id = 2131362084;
      ConstraintLayout firstContainer = (ConstraintLayout) ViewFinder.find(rootView, 2131362084);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362086;
      ConstraintLayout secondContainer =
          (ConstraintLayout) ViewFinder.find(rootView, 2131362086);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131362088;
      ConstraintLayout thirdContainer = (ConstraintLayout) ViewFinder.find(rootView, 2131362088);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131362220;
      AppCompatButton actionButton = (AppCompatButton) ViewFinder.find(rootView, 2131362220);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362760;
      Guideline firstGuideline = (Guideline) ViewFinder.find(rootView, 2131362760);
      if (firstGuideline == null) {
        break missingId;
      }

      id = 2131362782;
      Guideline secondGuideline = (Guideline) ViewFinder.find(rootView, 2131362782);
      if (secondGuideline == null) {
        break missingId;
      }

      // Cast to the player view type; a plain view or other widget under this id throws
      // ClassCastException.
      id = 2131363302;
      PlayerView playerView = (PlayerView) ViewFinder.find(rootView, 2131363302);
      if (playerView == null) {
        break missingId;
      }

      // No cast, so any view type is accepted under this id.
      id = 2131363929;
      View view = ViewFinder.find(rootView, 2131363929);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast here throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new VideoPlayerBinding4((ConstraintLayout) rootView, firstImage, firstLayout,
          firstInnerLayout, firstText, secondImage, secondLayout, secondInnerLayout, secondText,
          thirdImage, thirdLayout, thirdInnerLayout, thirdText, firstContainer, secondContainer,
          thirdContainer, actionButton, firstGuideline, secondGuideline, playerView, view);
    }
    // Runs only after a break, turning the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
