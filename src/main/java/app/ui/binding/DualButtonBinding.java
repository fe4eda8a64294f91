/*
 * Binds a ConstraintLayout-rooted layout holding two buttons, a guideline, an image and two text
 * views to final fields. inflate builds the layout from a resource and passes its root to bind.
 * bind looks up the six children in a fixed order and either constructs the holder or throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class DualButtonBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatButton leftButton;
   @NonNull
   public final AppCompatButton rightButton;
   @NonNull
   public final Guideline guideline;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;

   /**
    * Only assigns the references; the guarantee that no argument is null comes from bind's checks,
    * not from this constructor.
    */
   public DualButtonBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton leftButton,
      @NonNull AppCompatButton rightButton,
      @NonNull Guideline guideline,
      @NonNull ImageView iconView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText
   ) {
      this.rootView = rootView;
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.guideline = guideline;
      this.iconView = iconView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Lookups are nested, so a later one runs only after every earlier view was found. The casts to
    * AppCompatButton, Guideline and the other types throw ClassCastException if a view with the ID
    * exists but has a different class.
    */
   @NonNull
   public static DualButtonBinding bind(@NonNull View view) {
      // Example: if leftButton and rightButton are found but no view has 2131362747, id stays
      // 2131362747 and the error message names that resource; the three later lookups never run.
      int id = 2131362238;
      AppCompatButton leftButton = (AppCompatButton)ViewBindings.findChildViewById(view, 2131362238);
      if (leftButton != null) {
         id = 2131362262;
         AppCompatButton rightButton = (AppCompatButton)ViewBindings.findChildViewById(view, 2131362262);
         if (rightButton != null) {
            id = 2131362747;
            Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362747);
            if (guideline != null) {
               id = 2131362901;
               ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, 2131362901);
               if (iconView != null) {
                  id = 2131363857;
                  TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131363857);
                  if (titleText != null) {
                     id = 2131363858;
                     TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, 2131363858);
                     if (subtitleText != null) {
                        return new DualButtonBinding(
                           (ConstraintLayout)view, leftButton, rightButton, guideline, iconView, titleText, subtitleText
                        );
                     }
                  }
               }
            }
         }
      }

      // The resource name is looked up only on this failure path, so a successful bind does no
      // name resolution.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DualButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // The root is inflated against parent without attaching, so parent only supplies layout
      // parameters and the call returns the new root; attaching, if asked for, is done explicitly
      // next.
      View root = inflater.inflate(2131558689, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // A failure to find any child propagates from bind to the caller of inflate.
      return bind(root);
   }
}
