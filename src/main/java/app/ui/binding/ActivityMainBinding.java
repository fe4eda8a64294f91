/*
 * Turns the inflated main layout into typed view fields. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up each required view under that root and builds
 * the binding only if all of them are found; otherwise it throws, naming the first missing id. The
 * instance holds no other state and keeps its root private, reachable through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

import br.org.ralretec.edu.R;

/**
 * Holds the views of R.layout.activity_main, MainActivity's content: the nav host, the
 * no-network banner and the bottom bar with its four tabs.
 */
public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContainerView;

  @NonNull
  public final TextView noNetworkBanner;

  @NonNull
  public final BubbleNavigationConstraintView navigationView;

  @NonNull
  public final BubbleToggleView navQuiz;

  @NonNull
  public final BubbleToggleView navKids;

  @NonNull
  public final BubbleToggleView navHelp;

  @NonNull
  public final BubbleToggleView navSettings;

  /**
   * Private, so bind is the only way to build one, and every field it sets has passed a null
   * check.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContainerView,
      @NonNull TextView noNetworkBanner, @NonNull BubbleNavigationConstraintView navigationView,
      @NonNull BubbleToggleView navQuiz, @NonNull BubbleToggleView navKids,
      @NonNull BubbleToggleView navHelp, @NonNull BubbleToggleView navSettings) {
    this.rootView = rootView;
    this.navHostFragmentContainerView = navHostFragmentContainerView;
    this.noNetworkBanner = noNetworkBanner;
    this.navigationView = navigationView;
    this.navQuiz = navQuiz;
    this.navKids = navKids;
    this.navHelp = navHelp;
    this.navSettings = navSettings;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent to become layout params
    // for at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent, which is what bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // If attachToParent is true while parent is null, addView fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // For example, if navHelp is missing, id stays at R.id.navHelp for the message below.
    missingId: {
      id = R.id.navHostFragmentContainerView;
      FragmentContainerView navHostFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.noNetworkBanner;
      TextView noNetworkBanner = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkBanner == null) {
        break missingId;
      }

      id = R.id.navigationView;
      BubbleNavigationConstraintView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.navQuiz;
      BubbleToggleView navQuiz = ViewBindings.findChildViewById(rootView, id);
      if (navQuiz == null) {
        break missingId;
      }

      id = R.id.navKids;
      BubbleToggleView navKids = ViewBindings.findChildViewById(rootView, id);
      if (navKids == null) {
        break missingId;
      }

      id = R.id.navHelp;
      BubbleToggleView navHelp = ViewBindings.findChildViewById(rootView, id);
      if (navHelp == null) {
        break missingId;
      }

      id = R.id.navSettings;
      BubbleToggleView navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other view type
      // throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, navHostFragmentContainerView,
          noNetworkBanner, navigationView, navQuiz, navKids, navHelp, navSettings);
    }
    // getResourceName gives the full resource name of the id, so the message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
