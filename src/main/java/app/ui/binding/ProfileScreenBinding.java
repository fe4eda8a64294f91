/*
 * Declares the fields of a data-binding class for profile_screen. It is an abstract
 * ViewDataBinding subclass whose constructor stores the app bar, toolbar, cards, lists, texts,
 * images and dividers, plus two nested bindings of included layouts. It has no bind method or view
 * lookups of its own. Instances come from inflate, which passes the layout id to
 * ViewDataBinding.inflateInternal, and that inflates through DataBindingUtil and returns the
 * binding registered for the layout. The overload without a component uses DataBindingUtil's
 * default component; the overload that takes one is deprecated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.databinding.GarrenorCardResultBinding;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.PaddinglessRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract, so it cannot be created directly; its public final fields give callers direct access
 * to the views once a binding exists.
 */
public abstract class ProfileScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView backImage;

  /**
   * mBinding and mBinding2 hold bindings of included layouts, filled from the cardItem3 and
   * garrenorCard10 constructor arguments. They are not views.
   */
  @NonNull
  public final CardItemBinding mBinding;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final ConstraintLayout firstCardLayout;

  @NonNull
  public final GarrenorCardResultBinding mBinding2;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatImageButton editButton;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ConstraintLayout secondCardLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final PaddinglessRecyclerView firstList;

  @NonNull
  public final ConstraintLayout firstListLayout;

  @NonNull
  public final PaddinglessRecyclerView secondList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout secondListLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  public ProfileScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatTextView titleText, AppCompatImageView backImage,
      CardItemBinding cardItem3, AppCompatTextView subtitleText, AppCompatImageButton menuButton,
      CardView firstCard, ConstraintLayout firstCardLayout,
      GarrenorCardResultBinding garrenorCard10, AppCompatImageView avatarImage,
      AppCompatTextView nameText, AppCompatTextView emailText, AppCompatImageButton editButton,
      CardView secondCard, ConstraintLayout secondCardLayout, ProgressBar progressBar,
      TextView errorText, LinearLayout emptyLayout, PaddinglessRecyclerView firstList,
      ConstraintLayout firstListLayout, PaddinglessRecyclerView secondList, TextView countText,
      ConstraintLayout secondListLayout, AppCompatImageButton closeButton,
      ConstraintLayout bottomLayout, AppCompatImageView logoImage, AppCompatImageView badgeImage,
      AppCompatImageView arrowImage, AppCompatTextView dateText, Toolbar toolbar,
      ConstraintLayout toolbarLayout, AppCompatTextView priceText, AppCompatTextView tagText,
      AppCompatTextView statusText, AppCompatTextView labelText, AppCompatTextView detailText,
      View divider1, View divider2, View divider3, View divider4) {
    // Java requires this call first; it sets up the base binding before any field here is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.backImage = backImage;
    // The cardItem3 argument is stored under the name mBinding.
    this.mBinding = cardItem3;
    this.subtitleText = subtitleText;
    this.menuButton = menuButton;
    this.firstCard = firstCard;
    this.firstCardLayout = firstCardLayout;
    // The garrenorCard10 argument is stored under the name mBinding2.
    this.mBinding2 = garrenorCard10;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.editButton = editButton;
    this.secondCard = secondCard;
    this.secondCardLayout = secondCardLayout;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.emptyLayout = emptyLayout;
    this.firstList = firstList;
    this.firstListLayout = firstListLayout;
    this.secondList = secondList;
    this.countText = countText;
    this.secondListLayout = secondListLayout;
    this.closeButton = closeButton;
    this.bottomLayout = bottomLayout;
    this.logoImage = logoImage;
    this.badgeImage = badgeImage;
    this.arrowImage = arrowImage;
    this.dateText = dateText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.priceText = priceText;
    this.tagText = tagText;
    this.statusText = statusText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, attachToParent goes straight to the inflater, so attaching
    // is left to the inflater itself. The explicit type argument fixes the generic return type of
    // inflateInternal.
    return ViewDataBinding.<ProfileScreenBinding>inflateInternal(inflater, R.layout.profile_screen, parent, attachToParent, component);
  }

}
