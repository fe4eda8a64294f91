/*
 * Holds typed references to a card's root ConstraintLayout and eight views found under it. bind is
 * the only way to build one: it looks up each child by id in a fixed order and passes the results
 * to the constructor. A single absent child stops the lookups and raises a NullPointerException
 * naming that id's resource. The fields are final, so each instance stays tied to the one view
 * tree it was bound to.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding6 {
   public final ConstraintLayout root;

   public final AppCompatImageView icon;

   public final ConstraintLayout leftPanel;

   public final ConstraintLayout rightPanel;

   public final View separator;

   public final View bottomSpacer;

   public final AppCompatTextView subtitleText;

   public final View topSpacer;

   public final AppCompatTextView titleText;

   /**
    * Stores the views as given, without checks. The parameter order differs from the field order,
    * so callers must pass arguments by position, as bind does.
    */
   public CardItemBinding6(ConstraintLayout root, View separator,
      AppCompatImageView icon, AppCompatTextView titleText,
      AppCompatTextView subtitleText, View topSpacer, View bottomSpacer,
      ConstraintLayout leftPanel, ConstraintLayout rightPanel) {
      this.root = root;
      this.separator = separator;
      this.icon = icon;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.topSpacer = topSpacer;
      this.bottomSpacer = bottomSpacer;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
   }

   public ConstraintLayout getRoot() {
      return root;
   }

   /**
    * Succeeds only when all eight children are found. The root is cast to ConstraintLayout last,
    * so a root of another class fails with ClassCastException only after every lookup has passed.
    */
   public static CardItemBinding6 bind(View rootView) {
      // Looks up each required child in turn; id holds the one that was missing.
      int id;
      missingId: {
        id = 2131362146;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
          break missingId;
        }

        id = 2131362241;
        // The result goes into a typed local, so a view with this id but another class throws
        // ClassCastException here instead of taking the missing branch.
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = 2131362253;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = 2131362260;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = 2131362589;
        View topSpacer = ViewBindings.findChildViewById(rootView, id);
        if (topSpacer == null) {
          break missingId;
        }

        id = 2131362590;
        View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
        if (bottomSpacer == null) {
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

        return new CardItemBinding6((ConstraintLayout) rootView, separator, icon, titleText, subtitleText,
            topSpacer, bottomSpacer, leftPanel, rightPanel);
      }
      // Reached only by a break, with id still set to the lookup that failed. For example, if the
      // title text is absent, the message names that resource, and the spacer and panel lookups
      // never run.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
