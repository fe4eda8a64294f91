/*
 * Declares typed view fields for the player_screen layout on top of ViewDataBinding, the data
 * binding base class, instead of looking views up itself. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, and the result is cast to this abstract type. The constructor
 * only forwards the component, root and local field count to the superclass and stores each view.
 * Besides plain views it holds a nested ControlBaseBinding and an ExoPlayer PlayerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import br.org.ralretec.edu.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract, with no bind or getRoot. Unlike the other bindings, creation for
 * R.layout.player_screen goes through ViewDataBinding rather than through a lookup method in this class.
 */
public abstract class PlayerScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * A nested binding rather than a view, so the control views are reached through it.
   */
  @NonNull
  public final ControlBaseBinding playerControls;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout playerLayout;

  /**
   * The ExoPlayer UI view; this class holds it but attaches no player.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView durationText;

  public PlayerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout contentLayout, AppCompatImageButton backButton,
      ControlBaseBinding playerControls, Guideline guideline, Guideline bottomGuideline,
      ConstraintLayout playerLayout, PlayerView playerView, RecyclerView recyclerView,
      ConstraintLayout controlsLayout, AppCompatImageView imageView, AppCompatImageView imageView2,
      AppCompatImageView imageView3, AppCompatTextView titleText, Toolbar toolbar,
      ConstraintLayout footerLayout, AppCompatTextView subtitleText,
      AppCompatTextView durationText) {
    // Java requires the superclass call first; ViewDataBinding receives the component, root and
    // local field count, and this class keeps none of them.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.playerControls = playerControls;
    this.guideline = guideline;
    this.bottomGuideline = bottomGuideline;
    this.playerLayout = playerLayout;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
    this.controlsLayout = controlsLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
  }

  @NonNull
  public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() as the component; both overloads end in the same call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight through instead of being
    // handled by a separate addView; the cast means a layout producing another binding type would
    // fail with ClassCastException.
    return (PlayerScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.player_screen, root, attachToRoot, component);
  }
}
