/*
 * Inflates or binds the motion_rocket_screen layout and exposes sixteen of its views as final
 * fields, among them five buttons, four images, a Group, a RecyclerView and a MotionRocketView.
 * Control runs from either inflate overload to bind, which checks each id in turn and builds the
 * instance only after all sixteen are found. The binding sets no listeners, adapters or animation;
 * it only holds references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.MotionRocketView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class MotionRocketScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * A ConstraintLayout Group is a helper that controls the visibility of the views it references;
   * it is found by id like any other child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Typed as AppCompatButton while the other four buttons are plain Button, so only this field
   * exposes AppCompat methods without a cast.
   */
  @NonNull
  public final AppCompatButton compatButton;

  @NonNull
  public final ImageView fourthImage;

  /**
   * MotionRocketView is the app's own view class; this binding only holds the reference.
   */
  @NonNull
  public final MotionRocketView rocketView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * Stores the views exactly as given, in the order bind finds them, without checks.
   */
  public MotionRocketScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull Group group, @NonNull TextView titleText, @NonNull Guideline guideline,
      @NonNull ImageView firstImage, @NonNull Button thirdButton, @NonNull ImageView secondImage,
      @NonNull Button fourthButton, @NonNull ImageView thirdImage,
      @NonNull AppCompatButton compatButton, @NonNull ImageView fourthImage,
      @NonNull MotionRocketView rocketView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.group = group;
    this.titleText = titleText;
    this.guideline = guideline;
    this.firstImage = firstImage;
    this.thirdButton = thirdButton;
    this.secondImage = secondImage;
    this.fourthButton = fourthButton;
    this.thirdImage = thirdImage;
    this.compatButton = compatButton;
    this.fourthImage = fourthImage;
    this.rocketView = rocketView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionRocketScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionRocketScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.motion_rocket_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionRocketScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    missingId: {
      // The order of these lookups decides the reported id: if both firstButton and recyclerView
      // are missing, only firstButton is named.
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.firstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The guideline field is bound from R.id.screenGuideline, not R.id.guideline.
      id = R.id.screenGuideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      Button fourthButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.compatButton;
      AppCompatButton compatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (compatButton == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.rocketView;
      // Casting to MotionRocketView means the layout must declare that class for this id; another
      // type throws ClassCastException.
      MotionRocketView rocketView = (MotionRocketView) ViewBindings.findChildViewById(rootView, id);
      if (rocketView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws here after all sixteen
      // lookups passed.
      return new MotionRocketScreenBinding((ConstraintLayout) rootView, appBar, firstButton,
          secondButton, group, titleText, guideline, firstImage, thirdButton, secondImage,
          fourthButton, thirdImage, compatButton, fourthImage, rocketView, recyclerView,
          subtitleText);
    }
    // getResourceName gives the full package:type/entry name of the id that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
