/*
 * Gives typed, final access to the views of a layout rooted at a ConstraintLayout: a nested
 * ConstraintLayout, text views, a guideline, an image, a RecyclerView, a ScrollView and an image
 * button. Both inflate overloads build the tree from one layout resource and pass its root to
 * bind, which resolves nine children in a fixed order. If any lookup returns null, bind throws a
 * NullPointerException whose message carries the resource name of that ID, so callers never
 * receive a holder with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding4 {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout toolbarLayout;
   @NonNull
   public final AppCompatTextView titleText;
   @NonNull
   public final Guideline guideline;
   @NonNull
   public final AppCompatImageView logoView;
   @NonNull
   public final TextView messageText;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final ScrollView scrollView;
   @NonNull
   public final AppCompatTextView emptyText;
   @NonNull
   public final AppCompatImageButton actionButton;

   /**
    * Assigns the ten references unchanged; the non-null guarantee for each rests on bind's checks.
    */
   public ListScreenBinding4(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolbarLayout,
      @NonNull AppCompatTextView titleText,
      @NonNull Guideline guideline,
      @NonNull AppCompatImageView logoView,
      @NonNull TextView messageText,
      @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView emptyText,
      @NonNull AppCompatImageButton actionButton
   ) {
      this.rootView = rootView;
      this.toolbarLayout = toolbarLayout;
      this.titleText = titleText;
      this.guideline = guideline;
      this.logoView = logoView;
      this.messageText = messageText;
      this.recyclerView = recyclerView;
      this.scrollView = scrollView;
      this.emptyText = emptyText;
      this.actionButton = actionButton;
   }

   /**
    * Returns the view that was passed to bind, already cast to ConstraintLayout.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Each child is typed by a cast after lookup, so a view with the right ID but a different class
    * throws ClassCastException instead of being reported as missing.
    */
   @NonNull
   public static ListScreenBinding4 bind(@NonNull View view) {
      // id always names the lookup just attempted. If toolbarLayout, titleText and guideline are
      // found but no view has 2131362948, the throw reports 2131362948.
      int id = 2131362277;
      ConstraintLayout toolbarLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362277);
      if (toolbarLayout != null) {
         id = 2131362569;
         AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131362569);
         if (titleText != null) {
            id = 2131362755;
            Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362755);
            if (guideline != null) {
               id = 2131362948;
               AppCompatImageView logoView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362948);
               if (logoView != null) {
                  id = 2131363337;
                  TextView messageText = (TextView)ViewBindings.findChildViewById(view, 2131363337);
                  if (messageText != null) {
                     id = 2131363506;
                     RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131363506);
                     if (recyclerView != null) {
                        id = 2131363672;
                        ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, 2131363672);
                        if (scrollView != null) {
                           id = 2131363843;
                           AppCompatTextView emptyText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363843);
                           if (emptyText != null) {
                              id = 2131363934;
                              AppCompatImageButton actionButton = (AppCompatImageButton)ViewBindings.findChildViewById(view, 2131363934);
                              if (actionButton != null) {
                                 // Reached only when all nine lookups were non-null; view itself
                                 // becomes rootView through a cast.
                                 return new ListScreenBinding4(
                                    (ConstraintLayout)view,
                                    toolbarLayout,
                                    titleText,
                                    guideline,
                                    logoView,
                                    messageText,
                                    recyclerView,
                                    scrollView,
                                    emptyText,
                                    actionButton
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

      // getResourceName resolves the stored ID to its package:type/entry name for the message.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Convenience form with no parent and no attaching. The root is inflated without parent-derived
    * layout parameters, and the caller adds it wherever it is needed.
    */
   @NonNull
   public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ListScreenBinding4 inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // attachToRoot is false so the inflater returns the new root itself; parent, when given,
      // only supplies layout parameters.
      View root = inflater.inflate(2131558579, parent, false);
      // Attaching is done here only when asked, using the same root that bind receives.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
