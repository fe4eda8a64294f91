/*
 * Finds the icon, animation, title and subtitle views of one item layout and keeps typed
 * references to them. inflate creates the view tree from a layout resource and hands it to bind,
 * which looks up the four child views in order and throws with the resource name of the first one
 * that is missing. getRoot returns the root that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.util.ViewFinder;

/**
 * Holds the views of the Lottie item layout.
 */
public final class LottieItemBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final LottieAnimationView animationView;

  public final TextView titleText;

  public final TextView subtitleText;

  public LottieItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull LottieAnimationView animationView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is always inflated detached, with parent used only for layout parameters, and is then
   * added by hand when attachToParent is true; a null parent with attachToParent true fails at
   * addView with NullPointerException.
   */
  @NonNull
  public static LottieItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558441, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362953;
      ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, 2131362953);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363055;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, 2131363055);
      if (animationView == null) {
        break missingId;
      }

      id = 2131363820;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, 2131363820);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363835;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, 2131363835);
      if (subtitleText == null) {
        break missingId;
      }

      return new LottieItemBinding((ConstraintLayout) rootView, iconImage, animationView, titleText,
          subtitleText);
    }
    // id still holds the last id tried, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
