/*
 * Binds the button panel layout to typed fields. inflate builds the view tree under a FrameLayout
 * root, and bind fetches its six children by ID in a fixed order before handing them to the
 * constructor. No field may be null, so bind throws rather than returns when any child is absent
 * from the tree. Each inflate call builds a new tree, while bind only wraps the tree it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class ButtonPanelBinding2 {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final TextView label;
  @NonNull
  public final AppCompatButton primaryButton;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final AppCompatButton secondaryButton;
  @NonNull
  public final AppCompatButton tertiaryButton;
  @NonNull
  public final TextView caption;
  public ButtonPanelBinding2(@NonNull final FrameLayout rootView, @NonNull final TextView label,
      @NonNull final AppCompatButton primaryButton, @NonNull final ImageView icon,
      @NonNull final AppCompatButton secondaryButton,
      @NonNull final AppCompatButton tertiaryButton, @NonNull final TextView caption) {
    this.rootView = rootView;
    this.label = label;
    this.primaryButton = primaryButton;
    this.icon = icon;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.caption = caption;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the value passed to bind is
    // always the inflated layout itself, not the parent that the inflater returns when asked to
    // attach.
    final View root = inflater.inflate(R.layout.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding2 bind(@NonNull final View rootView) {
    // Finds each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found; reaching the end of the block means all six were found.
    missingId: {
      id = R.id.label;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.primary_button;
      final AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      final AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      final AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.caption;
      final TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root itself is never looked up. The cast requires the layout's top view to be a
      // FrameLayout, and otherwise throws ClassCastException after all children were found.
      return new ButtonPanelBinding2((FrameLayout) rootView, label, primaryButton, icon,
          secondaryButton, tertiaryButton, caption);
    }
    // For example, if only the icon is missing, the label and primary button lookups succeed, id
    // is left at R.id.icon, and the message ends with that resource's full name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
