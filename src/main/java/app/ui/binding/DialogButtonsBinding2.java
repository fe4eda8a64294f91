/*
 * Holds typed references to the views of one dialog layout so callers avoid repeated id lookups.
 * Callers get an instance from inflate, which builds the view tree and hands its root to bind, or
 * they call bind directly on a tree they already have. bind resolves six required children in a
 * fixed order and either returns a fully populated binding or throws an exception naming the first
 * id it could not find. Every field is final and is set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding2 {
  public final @NonNull ConstraintLayout rootView;

  public final @NonNull AppCompatButton primaryButton;

  public final @NonNull AppCompatButton secondaryButton;

  public final @NonNull AppCompatTextView subtitleText;

  public final @NonNull AppCompatTextView titleText;

  public final @NonNull Guideline guidelineContent;

  public final @NonNull Guideline guidelineSide;

  /**
   * Parameter order differs from field order (titleText comes last here), so the call in bind must
   * pass its arguments in this order, not in the field order.
   */
  public DialogButtonsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull AppCompatTextView subtitleText, @NonNull Guideline guidelineContent,
      @NonNull Guideline guidelineSide, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.guidelineContent = guidelineContent;
    this.guidelineSide = guidelineSide;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and is not
   * attached anywhere.
   */
  public static @NonNull DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  public static @NonNull DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can derive layout params from it, while attaching
    // is left to the addView call below.
    View root = inflater.inflate(2131558616, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull DialogButtonsBinding2 bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = 2131362233;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362481;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362485;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362760;
      Guideline guidelineContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContent == null) {
        break missingId;
      }

      id = 2131362777;
      Guideline guidelineSide = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSide == null) {
        break missingId;
      }

      id = 2131363774;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all six lookups have succeeded.
      return new DialogButtonsBinding2((ConstraintLayout) rootView, primaryButton, secondaryButton,
          subtitleText, guidelineContent, guidelineSide, titleText);
    }
    // This is reached only through a break, so id still holds the value set just before the failed
    // lookup. For example, if primaryButton is found but secondaryButton is null, the message
    // names the second id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
