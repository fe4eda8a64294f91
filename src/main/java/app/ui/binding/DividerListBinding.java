/*
 * Wraps a layout with a ConstraintLayout root and gives typed, final access to four of its
 * children. bind is the only way shown to build one from a view. It looks up divider, iconView,
 * container and labelText in that order, and throws a NullPointerException naming the first
 * missing ID if any lookup comes back null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DividerListBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final View divider;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final AppCompatTextView labelText;

   public DividerListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull ImageView iconView,
      @NonNull LinearLayout container,
      @NonNull AppCompatTextView labelText
   ) {
      this.rootView = rootView;
      this.divider = divider;
      this.iconView = iconView;
      this.container = container;
      this.labelText = labelText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * The divider is kept as a plain View and is not cast, so a view of any type with that ID is
    * accepted.
    */
   @NonNull
   public static DividerListBinding bind(@NonNull View view) {
      // id always holds the ID of the lookup that just ran; if only labelText is absent, the
      // message names 2131363786.
      int id = 2131362146;
      View divider = ViewBindings.findChildViewById(view, 2131362146);
      if (divider != null) {
         id = 2131362948;
         ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, 2131362948);
         if (iconView != null) {
            id = 2131363643;
            LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(view, 2131363643);
            if (container != null) {
               id = 2131363786;
               AppCompatTextView labelText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363786);
               if (labelText != null) {
                  // view must itself be a ConstraintLayout, or this cast throws ClassCastException
                  // after every child has already been found.
                  return new DividerListBinding((ConstraintLayout)view, divider, iconView, container, labelText);
               }
            }
         }
      }

      // Only reached when one of the four lookups returned null, so bind never returns null.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
