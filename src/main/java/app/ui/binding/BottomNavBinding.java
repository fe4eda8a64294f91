/*
 * Holds typed references to the views of the bottom navigation layout. inflate creates the view
 * tree from the layout resource and hands it to bind, which looks up each child by ID and passes
 * them to the constructor. The root ConstraintLayout is stored twice, as rootView and as
 * bottomBar. Every field is final and set once, so a binding reflects the tree as it was at bind
 * time. A missing child or a root of another type stops binding with an exception instead of
 * producing a partial object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

import br.org.ralretec.edu.R;

public final class BottomNavBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BubbleToggleView tabHome;

  @NonNull
  public final BubbleToggleView tabSearch;

  @NonNull
  public final BubbleToggleView tabProfile;

  @NonNull
  public final BubbleToggleView tabSettings;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final BubbleNavigationConstraintView bubbleNavigation;

  @NonNull
  public final LinearLayout container;

  /**
   * Stores the given views as they are, with no lookup or checking, so any caller other than bind
   * must itself pass views from the same tree.
   */
  public BottomNavBinding(@NonNull ConstraintLayout rootView, @NonNull BubbleToggleView tabHome,
      @NonNull BubbleToggleView tabSearch, @NonNull BubbleToggleView tabProfile,
      @NonNull BubbleToggleView tabSettings, @NonNull ConstraintLayout bottomBar,
      @NonNull BubbleNavigationConstraintView bubbleNavigation, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.tabHome = tabHome;
    this.tabSearch = tabSearch;
    this.tabProfile = tabProfile;
    this.tabSettings = tabSettings;
    this.bottomBar = bottomBar;
    this.bubbleNavigation = bubbleNavigation;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the view gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while leaving the view detached; attaching, when requested, happens afterwards
    // through addView.
    View root = inflater.inflate(R.layout.bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // Finds each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tab_home;
      BubbleToggleView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_search;
      BubbleToggleView tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      id = R.id.tab_profile;
      BubbleToggleView tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }

      id = R.id.tab_settings;
      BubbleToggleView tabSettings = ViewBindings.findChildViewById(rootView, id);
      if (tabSettings == null) {
        break missingId;
      }

      // The bar is the root itself rather than a child, so it is cast instead of searched for; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout bottomBar = (ConstraintLayout) rootView;

      id = R.id.bubble_navigation;
      BubbleNavigationConstraintView bubbleNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bubbleNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new BottomNavBinding(bottomBar, tabHome, tabSearch, tabProfile,
          tabSettings, bottomBar, bubbleNavigation, container);
    }
    // Reached only through a break, when id still holds the last ID assigned, the one whose lookup
    // returned null; getResourceName turns it into the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
