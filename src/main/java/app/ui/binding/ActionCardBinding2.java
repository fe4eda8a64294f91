/*
 * Holds typed references to the views of R.layout.action_card. inflate creates the view tree and
 * hands its root to bind. bind looks each child up by id and throws at the first required one that
 * is absent; otherwise it passes them all to the constructor, whose final fields never change
 * afterwards. Three of the lookups are optional and may leave their fields null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.FButton;

public final class ActionCardBinding2 {
  @NonNull
  public final View root;

  @NonNull
  public final FButton actionButton;

  @NonNull
  public final TextView titleView;

  /**
   * May be null, because bind looks it up without any check, so a layout lacking this id still
   * binds; the same holds for guidelineEnd and iconView.
   */
  @Nullable
  public final Guideline guidelineStart;

  @Nullable
  public final Guideline guidelineEnd;

  /**
   * Filled from the view with id headerImage; the field name does not match the id.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @Nullable
  public final ImageView iconView;

  @NonNull
  public final TextView descriptionView;

  public ActionCardBinding2(@NonNull View root, @NonNull FButton actionButton,
      @NonNull TextView titleView, @Nullable Guideline guidelineStart,
      @Nullable Guideline guidelineEnd, @NonNull AppCompatImageView imageView,
      @Nullable ImageView iconView, @NonNull TextView descriptionView) {
    this.root = root;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.imageView = imageView;
    this.iconView = iconView;
    this.descriptionView = descriptionView;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActionCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the inflated root is
    // returned; attaching is done by hand next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCardBinding2 bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id, so a break leaves id naming the absent view; e.g.
    // if titleView is missing, id holds R.id.titleView and the exception carries that id's
    // resource name.
    missingId: {
      id = R.id.actionButton;
      FButton actionButton = (FButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Optional lookups leave id untouched and never break, so their absence yields a null field
      // instead of an exception.
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineStart);

      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineEnd);

      id = R.id.headerImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView);

      id = R.id.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      return new ActionCardBinding2(rootView, actionButton, titleView, guidelineStart, guidelineEnd,
          imageView, iconView, descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
