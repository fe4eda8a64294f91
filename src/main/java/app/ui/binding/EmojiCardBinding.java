/*
 * Gives typed access to the children of a layout rooted at a ConstraintLayout that includes an
 * EmojiTextView. bind finds five children in order, from indicator to detailText, and returns a
 * holder only when all of them exist. Otherwise it throws with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBindings;

public final class EmojiCardBinding {
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * Held as a plain View, so no cast is applied when it is looked up and any view type with its
    * ID is accepted.
    */
   @NonNull
   public final View indicator;
   @NonNull
   public final Guideline guideline;
   @NonNull
   public final EmojiTextView emojiText;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView detailText;

   public EmojiCardBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View indicator,
      @NonNull Guideline guideline,
      @NonNull EmojiTextView emojiText,
      @NonNull TextView nameText,
      @NonNull TextView detailText
   ) {
      this.rootView = rootView;
      this.indicator = indicator;
      this.guideline = guideline;
      this.emojiText = emojiText;
      this.nameText = nameText;
      this.detailText = detailText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static EmojiCardBinding bind(@NonNull View view) {
      // Because id is reassigned before each lookup, the thrown message points at exactly one
      // view. If emojiText is missing, the message names 2131363813 and the two later lookups
      // never run.
      int id = 2131362199;
      View indicator = ViewBindings.findChildViewById(view, 2131362199);
      if (indicator != null) {
         id = 2131362740;
         Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362740);
         if (guideline != null) {
            id = 2131363813;
            EmojiTextView emojiText = (EmojiTextView)ViewBindings.findChildViewById(view, 2131363813);
            if (emojiText != null) {
               id = 2131363820;
               TextView nameText = (TextView)ViewBindings.findChildViewById(view, 2131363820);
               if (nameText != null) {
                  id = 2131363827;
                  TextView detailText = (TextView)ViewBindings.findChildViewById(view, 2131363827);
                  if (detailText != null) {
                     // The bound root is the passed view cast to ConstraintLayout, so bind must
                     // receive a ConstraintLayout whose subtree contains all five IDs.
                     return new EmojiCardBinding((ConstraintLayout)view, indicator, guideline, emojiText, nameText, detailText);
                  }
               }
            }
         }
      }

      // Reached only after some lookup returned null; the message carries that ID's resource name.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
