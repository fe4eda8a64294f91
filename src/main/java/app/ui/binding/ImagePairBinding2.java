/*
 * Binds a ConstraintLayout-rooted layout holding a guideline, two AppCompatImageView children and
 * two AppCompatTextView children. inflate creates the layout and passes its root to bind. bind
 * resolves the five children in a fixed order and either returns a holder of final references or
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding2 {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final Guideline guideline;
   @NonNull
   public final AppCompatImageView leftImage;
   @NonNull
   public final AppCompatImageView repeatIb;
   @NonNull
   public final AppCompatTextView leftLabel;
   @NonNull
   public final AppCompatTextView titleText;

   /**
    * Assigns the references unchanged, with no lookup of its own.
    */
   public ImagePairBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline,
      @NonNull AppCompatImageView leftImage,
      @NonNull AppCompatImageView repeatIb,
      @NonNull AppCompatTextView leftLabel,
      @NonNull AppCompatTextView titleText
   ) {
      this.rootView = rootView;
      this.guideline = guideline;
      this.leftImage = leftImage;
      this.repeatIb = repeatIb;
      this.leftLabel = leftLabel;
      this.titleText = titleText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Only views found under the given root are accepted. Each null result ends the nesting and
    * falls through to the throw below.
    */
   @NonNull
   public static ImagePairBinding2 bind(@NonNull View view) {
      // id is reassigned just before each lookup. If the guideline is found but nothing has
      // 2131363396, the message names 2131363396 and the three later lookups are skipped.
      int id = 2131362757;
      Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362757);
      if (guideline != null) {
         id = 2131363396;
         AppCompatImageView leftImage = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131363396);
         if (leftImage != null) {
            id = 2131363651;
            AppCompatImageView repeatIb = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131363651);
            if (repeatIb != null) {
               id = 2131363781;
               AppCompatTextView leftLabel = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363781);
               if (leftLabel != null) {
                  id = 2131363784;
                  AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363784);
                  if (titleText != null) {
                     // Runs only when all five lookups succeeded; view must be a ConstraintLayout
                     // for the cast.
                     return new ImagePairBinding2((ConstraintLayout)view, guideline, leftImage, repeatIb, leftLabel, titleText);
                  }
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ImagePairBinding2 inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // The root is inflated with parent for layout parameters but not attached, so the inflater
      // returns the new root rather than parent.
      View root = inflater.inflate(2131558632, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // If any required child is absent from the inflated layout, bind's exception propagates out
      // of inflate.
      return bind(root);
   }
}
