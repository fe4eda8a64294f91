/*
 * Binds the toolbar header layout, a ConstraintLayout root with fourteen required children, to
 * final fields. inflate creates the tree from its layout resource. bind then searches the root's
 * descendants for each ID in a fixed order and stops at the first that is not found. The
 * constructor stores the views exactly as passed, so argument order must match field order. Some
 * field names differ from their IDs, such as icon from header_icon and container from
 * header_container, so a rename in the layout must be carried over here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import br.org.ralretec.edu.R;

public final class ToolbarHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final LottieAnimationView animation;

  /**
   * An inner container found among the root's descendants, not the root; the root is reachable
   * only through rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are assigned in the order received. Four are AppCompatTextView, two are
   * AppCompatImageView and two are Guideline, so the compiler cannot catch a swapped pair.
   */
  public ToolbarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleView,
      @NonNull AppBarLayout appBar, @NonNull View divider, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatImageView badge, @NonNull AppCompatTextView caption,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull LottieAnimationView animation, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView label, @NonNull ConstraintLayout bottomContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.appBar = appBar;
    this.divider = divider;
    this.subtitle = subtitle;
    this.badge = badge;
    this.caption = caption;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.animation = animation;
    this.container = container;
    this.label = label;
    this.bottomContainer = bottomContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what bind receives; attaching
    // is done separately below when requested.
    View root = inflater.inflate(R.layout.toolbar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported by its ID.
    int id;
    // The fourteen lookups run one after another, and the first null breaks out. Later IDs are
    // never searched, so only one missing view is reported per failure even when several are
    // absent.
    missingId: {
      id = R.id.header_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.header_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.header_caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.headerGuidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.headerGuidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The toolbar is looked up last, so it is named in the error only when every other required
      // view was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top view that is not a ConstraintLayout
      // throws ClassCastException after all fourteen children were found.
      return new ToolbarHeaderBinding((ConstraintLayout) rootView, icon, titleView, appBar, divider,
          subtitle, badge, caption, guidelineStart, guidelineEnd, animation, container, label,
          bottomContainer, toolbar);
    }
    // For example, with only the animation view absent, nine lookups succeed and id is left at
    // R.id.animation. The message then carries that ID's full resource name, and the exception
    // also propagates out of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
