/*
 * Binds a layout with a ConstraintLayout root that includes two FlexboxLayout panels, two
 * ScrollViews, two guidelines, a close button, an image and a label. inflate creates the tree from
 * a layout resource and calls bind, which resolves nine children in a fixed sequence. The result
 * holds only final references. Any child that cannot be found stops binding with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexScrollBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final FlexboxLayout tagsLayout;
   @NonNull
   public final ScrollView topScrollView;
   @NonNull
   public final Guideline startGuideline;
   @NonNull
   public final Guideline endGuideline;
   @NonNull
   public final FlexboxLayout chipsLayout;
   @NonNull
   public final ScrollView bottomScrollView;
   @NonNull
   public final AppCompatImageButton closeButton;
   @NonNull
   public final AppCompatImageView iconView;
   @NonNull
   public final AppCompatTextView label;

   /**
    * Keeps the ten references exactly as passed. It does no lookups, so views handed in directly
    * are not checked against any layout.
    */
   public FlexScrollBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout tagsLayout,
      @NonNull ScrollView topScrollView,
      @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline,
      @NonNull FlexboxLayout chipsLayout,
      @NonNull ScrollView bottomScrollView,
      @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView label
   ) {
      this.rootView = rootView;
      this.tagsLayout = tagsLayout;
      this.topScrollView = topScrollView;
      this.startGuideline = startGuideline;
      this.endGuideline = endGuideline;
      this.chipsLayout = chipsLayout;
      this.bottomScrollView = bottomScrollView;
      this.closeButton = closeButton;
      this.iconView = iconView;
      this.label = label;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Each lookup uses ViewBindings.findChildViewById on the same root. The order of the nine
    * checks therefore decides only which missing view is reported, not which views are searched
    * for.
    */
   @NonNull
   public static FlexScrollBinding bind(@NonNull View view) {
      // With tagsLayout and topScrollView found but no view for 2131362756, id holds 2131362756
      // when control reaches the throw, and the message carries that ID's resource name.
      int id = 2131362081;
      FlexboxLayout tagsLayout = (FlexboxLayout)ViewBindings.findChildViewById(view, 2131362081);
      if (tagsLayout != null) {
         id = 2131362082;
         ScrollView topScrollView = (ScrollView)ViewBindings.findChildViewById(view, 2131362082);
         if (topScrollView != null) {
            id = 2131362756;
            Guideline startGuideline = (Guideline)ViewBindings.findChildViewById(view, 2131362756);
            if (startGuideline != null) {
               id = 2131362763;
               Guideline endGuideline = (Guideline)ViewBindings.findChildViewById(view, 2131362763);
               if (endGuideline != null) {
                  id = 2131363260;
                  FlexboxLayout chipsLayout = (FlexboxLayout)ViewBindings.findChildViewById(view, 2131363260);
                  if (chipsLayout != null) {
                     id = 2131363261;
                     ScrollView bottomScrollView = (ScrollView)ViewBindings.findChildViewById(view, 2131363261);
                     if (bottomScrollView != null) {
                        id = 2131363396;
                        AppCompatImageButton closeButton = (AppCompatImageButton)ViewBindings.findChildViewById(view, 2131363396);
                        if (closeButton != null) {
                           id = 2131363779;
                           AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131363779);
                           if (iconView != null) {
                              id = 2131363786;
                              AppCompatTextView label = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363786);
                              if (label != null) {
                                 // Reached only after all nine lookups returned non-null; the root
                                 // cast requires view to be a ConstraintLayout.
                                 return new FlexScrollBinding(
                                    (ConstraintLayout)view, tagsLayout, topScrollView, startGuideline, endGuideline, chipsLayout, bottomScrollView, closeButton, iconView, label
                                 );
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName is called only on this failure path, so a successful bind does no name
      // resolution.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FlexScrollBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // Inflating with attachToRoot false returns the new root itself rather than parent, which is
      // what bind needs as its search root; parent still supplies layout parameters.
      View root = inflater.inflate(2131558631, parent, false);
      // Attaching happens here instead, so the same root object is both added to parent and bound.
      if (attachToParent) {
         parent.addView(root);
      }

      // A missing child in the inflated tree surfaces here as the exception thrown by bind.
      return bind(root);
   }
}
