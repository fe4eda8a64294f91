/*
 * Binds an already inflated list row, whose root is a ConstraintLayout, to a separator view, an
 * icon, two text views and two panel layouts. bind is the only way to build one: it finds each
 * child by id in a fixed order and passes them to the constructor. Binding fails with a
 * NullPointerException that names the first child not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding2 {
   public final ConstraintLayout root;

   public final AppCompatImageView icon;

   public final ConstraintLayout leftPanel;

   public final ConstraintLayout rightPanel;

   public final View separator;

   public final AppCompatTextView subtitleText;

   public final AppCompatTextView titleText;

   /**
    * Takes the views in the same order bind finds them, not the field declaration order. Arguments
    * are stored without checks.
    */
   public ListItemBinding2(ConstraintLayout root, View separator,
      AppCompatImageView icon, AppCompatTextView titleText,
      AppCompatTextView subtitleText, ConstraintLayout leftPanel,
      ConstraintLayout rightPanel) {
      this.root = root;
      this.separator = separator;
      this.icon = icon;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
   }

   public ConstraintLayout getRoot() {
      return root;
   }

   /**
    * Six lookups run in sequence and each one can end the search. The root is cast to
    * ConstraintLayout only when all six succeed.
    */
   public static ListItemBinding2 bind(View rootView) {
      // Looks up each required child in turn; id holds the one that was missing.
      int id;
      missingId: {
        id = 2131362146;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
          break missingId;
        }

        id = 2131362241;
        // A view with this id but another class throws ClassCastException at this typed
        // assignment, not the missing-view exception.
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = 2131362247;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = 2131362248;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = 2131362908;
        ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
        if (leftPanel == null) {
          break missingId;
        }

        id = 2131363643;
        ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
        if (rightPanel == null) {
          break missingId;
        }

        return new ListItemBinding2((ConstraintLayout) rootView, separator, icon, titleText, subtitleText,
            leftPanel, rightPanel);
      }
      // Reached only by a break. For instance, a missing left panel leaves id at that lookup's
      // value, so the right panel is never searched.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
