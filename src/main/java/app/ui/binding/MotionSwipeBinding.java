/*
 * Binds the motion_swipe layout, which has fifteen child references. These include a MotionLayout
 * container, an app bar with a toolbar, a search field, three RecyclerViews, a pull-to-refresh
 * container, and an included block wrapped in its own TextPairBinding. inflate creates the tree
 * and passes the root to bind. bind checks each id in a fixed order and, at the first missing one,
 * throws a NullPointerException that names it. When every view is found, the nested binding is
 * built as part of the walk, before the later lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.PaddinglessRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.util.ViewFinder;

public final class MotionSwipeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final AppBarLayout mainAppBar;

  @NonNull
  public final MotionLayout mainContainer;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final View mainDivider;

  /**
   * This field holds a TextPairBinding, not a View. Its child views are reached through that
   * binding, which bind builds from the view with id mainPairText.
   */
  @NonNull
  public final TextPairBinding mainPairText;

  @NonNull
  public final AppCompatTextView mainTextView;

  @NonNull
  public final TextInputEditText queryInputText;

  @NonNull
  public final TextInputLayout queryInputTextLayout;

  @NonNull
  public final PaddinglessRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout secondaryContainer;

  @NonNull
  public final RecyclerView secondaryRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final ConstraintLayout topView;

  /**
   * Takes every reference ready-made, including the nested TextPairBinding. It checks nothing, so
   * only bind ensures that each one came from a found view.
   */
  public MotionSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomRecycler, @NonNull AppBarLayout mainAppBar,
      @NonNull MotionLayout mainContainer, @NonNull ConstraintLayout mainContent,
      @NonNull View mainDivider, @NonNull TextPairBinding mainPairText,
      @NonNull AppCompatTextView mainTextView, @NonNull TextInputEditText queryInputText,
      @NonNull TextInputLayout queryInputTextLayout,
      @NonNull PaddinglessRecyclerView recyclerView,
      @NonNull ConstraintLayout secondaryContainer, @NonNull RecyclerView secondaryRecycler,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar topToolbar,
      @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.bottomRecycler = bottomRecycler;
    this.mainAppBar = mainAppBar;
    this.mainContainer = mainContainer;
    this.mainContent = mainContent;
    this.mainDivider = mainDivider;
    this.mainPairText = mainPairText;
    this.mainTextView = mainTextView;
    this.queryInputText = queryInputText;
    this.queryInputTextLayout = queryInputTextLayout;
    this.recyclerView = recyclerView;
    this.secondaryContainer = secondaryContainer;
    this.secondaryRecycler = secondaryRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topToolbar = topToolbar;
    this.topView = topView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. This matches
    // the three-argument form called with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false, then calling addView separately, keeps attaching in
    // this method's control. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.motion_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionSwipeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // A null lookup breaks out here with id still naming it, so the constructor is reached only
    // when all fifteen views are present.
    missingId: {
      id = R.id.bottomRecycler;
      RecyclerView bottomRecycler = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.mainAppBar;
      AppBarLayout mainAppBar = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (mainAppBar == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      MotionLayout mainContainer = (MotionLayout) ViewFinder.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainContent;
      ConstraintLayout mainContent = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.mainDivider;
      // Only a null check is made, so this divider can be any View type.
      View mainDivider = ViewFinder.findChildViewById(rootView, id);
      if (mainDivider == null) {
        break missingId;
      }

      id = R.id.mainPairText;
      View mainPairText = ViewFinder.findChildViewById(rootView, id);
      if (mainPairText == null) {
        break missingId;
      }
      // The included view is wrapped before the next lookup, so the constructor receives the
      // nested binding rather than the raw view.
      TextPairBinding binding_mainPairText = TextPairBinding.bind(mainPairText);

      id = R.id.mainTextView;
      AppCompatTextView mainTextView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.queryInputText;
      TextInputEditText queryInputText = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (queryInputText == null) {
        break missingId;
      }

      id = R.id.queryInputTextLayout;
      TextInputLayout queryInputTextLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (queryInputTextLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The view with id recyclerView must be a PaddinglessRecyclerView, or this cast throws
      // ClassCastException.
      PaddinglessRecyclerView recyclerView = (PaddinglessRecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondaryContainer;
      ConstraintLayout secondaryContainer = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.secondaryRecycler;
      RecyclerView secondaryRecycler = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (secondaryRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout even though mainContainer is a MotionLayout. bind
      // therefore needs the outer root view, not the motion container.
      return new MotionSwipeBinding((ConstraintLayout) rootView, bottomRecycler, mainAppBar,
          mainContainer, mainContent, mainDivider, binding_mainPairText, mainTextView,
          queryInputText, queryInputTextLayout, recyclerView, secondaryContainer, secondaryRecycler,
          swipeRefreshLayout, topToolbar, topView);
    }
    // Example: if every view through mainTextView is found but queryInputText is missing, id is
    // R.id.queryInputText, and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
