/*
 * Binds fragment_aptitude_question2 to one object holding its root and five child views. inflate
 * builds the view tree and hands the new root to bind, and callers holding an existing root call
 * bind directly. bind finds each child by id and constructs the object only when all five are
 * found; otherwise it throws. Every field is final, so one instance stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of fragment_aptitude_question2: the video, the true and false
 * buttons, the continue button and the blank page shown between videos.
 */
public final class FragmentAptitudeQuestion2Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatButton buttonTrue;

  @NonNull
  public final AppCompatButton buttonFalse;

  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final View blankPage;

  /**
   * Stores the views as given without checking them, so bind is the path that guarantees none is
   * null.
   */
  public FragmentAptitudeQuestion2Binding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView playerView, @NonNull AppCompatButton buttonTrue,
      @NonNull AppCompatButton buttonFalse, @NonNull AppCompatButton buttonContinue,
      @NonNull View blankPage) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.buttonTrue = buttonTrue;
    this.buttonFalse = buttonFalse;
    this.buttonContinue = buttonContinue;
    this.blankPage = blankPage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAptitudeQuestion2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to turn them into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAptitudeQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies LayoutParams and
    // the root is added by hand below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_aptitude_question2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order. The first one missing stops the lookup, and the exception
   * names its id.
   */
  @NonNull
  public static FragmentAptitudeQuestion2Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block past the return and lands at the
    // throw, with id still holding the id that failed.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.buttonTrue;
      AppCompatButton buttonTrue = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrue == null) {
        break missingId;
      }

      id = R.id.buttonFalse;
      AppCompatButton buttonFalse = ViewBindings.findChildViewById(rootView, id);
      if (buttonFalse == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.blankPage;
      View blankPage = ViewBindings.findChildViewById(rootView, id);
      if (blankPage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentAptitudeQuestion2Binding((ConstraintLayout) rootView, playerView,
          buttonTrue, buttonFalse, buttonContinue, blankPage);
    }
    // getResourceName turns the int id into its resource name, so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
