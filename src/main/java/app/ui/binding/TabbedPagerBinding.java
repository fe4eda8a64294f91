/*
 * Binds a screen layout that combines an app bar, a tab layout with a ViewPager2, a Compose host
 * view, and an action area with three buttons, an icon, a title, body and caption texts and a
 * divider. inflate creates the view tree from a layout resource and forwards it to bind. bind
 * looks up fifteen child views in a fixed order, casts each to the type its field declares, and
 * throws naming the first id it cannot find. The returned object holds only final references, so
 * it stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui.binding.util.ViewFinder;

/**
 * Holds the views of the tabbed pager layout.
 */
public final class TabbedPagerBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  /**
   * bottomLayout, container and layoutAction are all ConstraintLayouts found by id under the root,
   * separate from rootView itself.
   */
  public final ConstraintLayout bottomLayout;

  public final ComposeView composeView;

  public final ConstraintLayout container;

  /**
   * The negative, positive and neutral buttons are found at different points in the lookup
   * sequence, not side by side, so when one is missing the error follows lookup order rather than
   * this grouping.
   */
  public final Button actionNegative;

  public final ImageView iconView;

  public final ConstraintLayout layoutAction;

  public final MaterialTextView title;

  public final AppCompatTextView body;

  public final Button actionPositive;

  public final AppCompatTextView caption;

  /**
   * Declared as a plain View, so bind stores whatever view has this id without a cast.
   */
  public final View divider;

  public final Button actionNeutral;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPagerOutline;

  public TabbedPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout bottomLayout, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout container, @NonNull Button actionNegative,
      @NonNull ImageView iconView, @NonNull ConstraintLayout layoutAction,
      @NonNull MaterialTextView title, @NonNull AppCompatTextView body,
      @NonNull Button actionPositive, @NonNull AppCompatTextView caption, @NonNull View divider,
      @NonNull Button actionNeutral, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPagerOutline) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomLayout = bottomLayout;
    this.composeView = composeView;
    this.container = container;
    this.actionNegative = actionNegative;
    this.iconView = iconView;
    this.layoutAction = layoutAction;
    this.title = title;
    this.body = body;
    this.actionPositive = actionPositive;
    this.caption = caption;
    this.divider = divider;
    this.actionNeutral = actionNeutral;
    this.tabLayout = tabLayout;
    this.viewPagerOutline = viewPagerOutline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates detached, with parent supplying layout parameters, then adds the root to
   * parent only when attachToParent is true; attaching with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558617, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each lookup sets id first and breaks out of the labelled block on a null result, so only the
   * first missing view in lookup order is reported, not every missing one. The root is cast to
   * ConstraintLayout only after all fifteen views are found.
   */
  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362099;
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(rootView, 2131362099);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362272;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362272);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362417;
      ComposeView composeView = (ComposeView) ViewFinder.findChildViewById(rootView, 2131362417);
      if (composeView == null) {
        break missingId;
      }

      id = 2131362422;
      ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362422);
      if (container == null) {
        break missingId;
      }

      id = 2131362574;
      Button actionNegative = (Button) ViewFinder.findChildViewById(rootView, 2131362574);
      if (actionNegative == null) {
        break missingId;
      }

      id = 2131362948;
      ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, 2131362948);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363000;
      ConstraintLayout layoutAction = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131363000);
      if (layoutAction == null) {
        break missingId;
      }

      id = 2131363198;
      MaterialTextView title = (MaterialTextView) ViewFinder.findChildViewById(rootView, 2131363198);
      if (title == null) {
        break missingId;
      }

      id = 2131363272;
      AppCompatTextView body = (AppCompatTextView) ViewFinder.findChildViewById(rootView, 2131363272);
      if (body == null) {
        break missingId;
      }

      id = 2131363395;
      Button actionPositive = (Button) ViewFinder.findChildViewById(rootView, 2131363395);
      if (actionPositive == null) {
        break missingId;
      }

      id = 2131363521;
      AppCompatTextView caption = (AppCompatTextView) ViewFinder.findChildViewById(rootView, 2131363521);
      if (caption == null) {
        break missingId;
      }

      id = 2131363560;
      View divider = ViewFinder.findChildViewById(rootView, 2131363560);
      if (divider == null) {
        break missingId;
      }

      id = 2131363563;
      Button actionNeutral = (Button) ViewFinder.findChildViewById(rootView, 2131363563);
      if (actionNeutral == null) {
        break missingId;
      }

      id = 2131363683;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(rootView, 2131363683);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363915;
      ViewPager2 viewPagerOutline = (ViewPager2) ViewFinder.findChildViewById(rootView, 2131363915);
      if (viewPagerOutline == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new TabbedPagerBinding((ConstraintLayout) rootView, appBar, bottomLayout, composeView,
          container, actionNegative, iconView, layoutAction, title, body, actionPositive, caption,
          divider, actionNeutral, tabLayout, viewPagerOutline);
    }
    // id is the last id tried before the break, so getResourceName gives the name of the missing
    // view for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
