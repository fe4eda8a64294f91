/*
 * Binds a ConstraintLayout-rooted layout holding a VariableGravityButton, an image and two text
 * views. Both inflate overloads end in bind. bind looks up the four children in order and either
 * returns the holder or throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.presentation.util.views.VariableGravityButton;

public final class GravityButtonBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final VariableGravityButton gravityButton;
   @NonNull
   public final ImageView image;
   @NonNull
   public final AppCompatTextView title;
   @NonNull
   public final AppCompatTextView subtitle;

   public GravityButtonBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull VariableGravityButton gravityButton,
      @NonNull ImageView image,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle
   ) {
      this.rootView = rootView;
      this.gravityButton = gravityButton;
      this.image = image;
      this.title = title;
      this.subtitle = subtitle;
   }

   /**
    * Returns the view that was passed to bind, already cast to ConstraintLayout.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static GravityButtonBinding bind(@NonNull View view) {
      // id tracks the last lookup, so if subtitle alone is missing the message names 2131363821.
      int id = 2131362227;
      // Casting to VariableGravityButton throws ClassCastException if the view with this ID is of
      // another class.
      VariableGravityButton gravityButton = (VariableGravityButton)ViewBindings.findChildViewById(view, 2131362227);
      if (gravityButton != null) {
         id = 2131362883;
         ImageView image = (ImageView)ViewBindings.findChildViewById(view, 2131362883);
         if (image != null) {
            id = 2131363820;
            AppCompatTextView title = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363820);
            if (title != null) {
               id = 2131363821;
               AppCompatTextView subtitle = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363821);
               if (subtitle != null) {
                  return new GravityButtonBinding((ConstraintLayout)view, gravityButton, image, title, subtitle);
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * The one-argument form passes no parent and does not attach. The inflated root therefore gets
    * no layout parameters from a parent and must be added by the caller.
    */
   @NonNull
   public static GravityButtonBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static GravityButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // Supplying parent while attachToRoot is false lets the inflater generate layout parameters
      // for the root and return the root itself; attaching is left to the next step.
      View root = inflater.inflate(2131558685, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs on the same root that may just have been added to parent.
      return bind(root);
   }
}
