/*
 * Binds an already-inflated form view that holds an accept button, three text views and a Lottie
 * animation view. bind looks up each child by ID in order and throws a NullPointerException naming
 * the first missing one. Otherwise it casts the given view to ConstraintLayout and stores that one
 * object in both rootView and root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.FButton;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.util.ViewFinder;

public final class LottieFormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FButton accept;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView information;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView message;

  /**
   * Same object as rootView, set from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  public LottieFormBinding(@NonNull ConstraintLayout rootView, @NonNull FButton accept,
      @NonNull TextView action, @NonNull TextView information,
      @NonNull LottieAnimationView lottie, @NonNull TextView message,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.accept = accept;
    this.action = action;
    this.information = information;
    this.lottie = lottie;
    this.message = message;
    this.root = root;
  }

  @NonNull
  public static LottieFormBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the success path; breaking out leaves id naming the view that was not found.
    missingId: {
      id = R.id.accept;
      FButton accept = (FButton) ViewFinder.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.action;
      TextView action = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root view itself also serves as the "root" field.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // root fills both the rootView and root parameters, so the two fields are one object. The
      // cast just above throws ClassCastException if the view is not a ConstraintLayout, before
      // any binding is built.
      return new LottieFormBinding(root, accept, action, information, lottie,
          message, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
