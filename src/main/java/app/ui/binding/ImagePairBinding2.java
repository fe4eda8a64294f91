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

/**
 * Typed references to two image-and-label pairs split by a guideline. bind constructs it only when
 * all five children are found.
 */
public final class ImagePairBinding2 {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final Guideline guideline;
   @NonNull
   public final AppCompatImageView leftImage;
   @NonNull
   public final AppCompatImageView rightImage;
   @NonNull
   public final AppCompatTextView leftLabel;
   @NonNull
   public final AppCompatTextView rightLabel;

   public ImagePairBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline,
      @NonNull AppCompatImageView leftImage,
      @NonNull AppCompatImageView rightImage,
      @NonNull AppCompatTextView leftLabel,
      @NonNull AppCompatTextView rightLabel
   ) {
      this.rootView = rootView;
      this.guideline = guideline;
      this.leftImage = leftImage;
      this.rightImage = rightImage;
      this.leftLabel = leftLabel;
      this.rightLabel = rightLabel;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ImagePairBinding2 bind(@NonNull View view) {
      // id always holds the ID being looked up, so the exception names the first missing child.
      // Later lookups are skipped.
      int id = 2131362757;
      // The cast comes before the null check, so a child of the wrong class throws
      // ClassCastException.
      Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362757);
      if (guideline != null) {
         id = 2131363396;
         AppCompatImageView leftImage = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131363396);
         if (leftImage != null) {
            id = 2131363651;
            AppCompatImageView rightImage = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131363651);
            if (rightImage != null) {
               id = 2131363781;
               AppCompatTextView leftLabel = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363781);
               if (leftLabel != null) {
                  id = 2131363784;
                  AppCompatTextView rightLabel = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363784);
                  if (rightLabel != null) {
                     return new ImagePairBinding2((ConstraintLayout)view, guideline, leftImage, rightImage, leftLabel, rightLabel);
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ImagePairBinding2 inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // Attaching is done below rather than by inflate, so the layout root comes back for bind.
      // The parent still provides layout params.
      View root = inflater.inflate(2131558632, parent, false);
      // attachToParent true requires a non-null parent.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
