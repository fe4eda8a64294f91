/*
 * Holds final, typed references to six children of a layout whose root is a ConstraintLayout, one
 * of them a nested ConstraintLayout named content. bind resolves the guideline, two images, two
 * text views and the nested layout in that order. It builds the holder only when every lookup
 * succeeds, and otherwise throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class GuidelineCardBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final Guideline guideline;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final ImageView badge;
   @NonNull
   public final TextView title;
   @NonNull
   public final TextView subtitle;
   /**
    * Obtained differently from rootView: rootView is the view given to bind, while content is
    * looked up by ID inside it.
    */
   @NonNull
   public final ConstraintLayout content;

   /**
    * Only stores the arguments; bind is what checks that each one was found.
    */
   public GuidelineCardBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline,
      @NonNull ImageView icon,
      @NonNull ImageView badge,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull ConstraintLayout content
   ) {
      this.rootView = rootView;
      this.guideline = guideline;
      this.icon = icon;
      this.badge = badge;
      this.title = title;
      this.subtitle = subtitle;
      this.content = content;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static GuidelineCardBinding bind(@NonNull View view) {
      // For example, if icon (2131362888) and badge are both absent, only the first is reported,
      // because id is 2131362888 when control leaves the nested checks.
      int id = 2131362749;
      Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362749);
      if (guideline != null) {
         id = 2131362888;
         ImageView icon = (ImageView)ViewBindings.findChildViewById(view, 2131362888);
         if (icon != null) {
            id = 2131362889;
            ImageView badge = (ImageView)ViewBindings.findChildViewById(view, 2131362889);
            if (badge != null) {
               id = 2131363734;
               TextView title = (TextView)ViewBindings.findChildViewById(view, 2131363734);
               if (title != null) {
                  id = 2131363735;
                  TextView subtitle = (TextView)ViewBindings.findChildViewById(view, 2131363735);
                  if (subtitle != null) {
                     id = 2131363890;
                     ConstraintLayout content = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131363890);
                     if (content != null) {
                        // The root view is cast rather than looked up, so view must be a
                        // ConstraintLayout or this line throws ClassCastException.
                        return new GuidelineCardBinding((ConstraintLayout)view, guideline, icon, badge, title, subtitle, content);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null, so bind never returns null.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
