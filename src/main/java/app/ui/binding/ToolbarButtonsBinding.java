/*
 * Binds a layout with a ConstraintLayout root that contains two further ConstraintLayout children,
 * two buttons, a divider view, a Toolbar and two text views. inflate creates the layout and hands
 * its root to bind. bind resolves eight children in a fixed order and returns a holder of final
 * references only if all are present; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are assigned once and never reassigned, so a holder keeps pointing at the same views for
 * its whole life.
 */
public final class ToolbarButtonsBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout buttonBar;
   @NonNull
   public final AppCompatButton primaryButton;
   @NonNull
   public final AppCompatButton secondaryButton;
   /**
    * Kept as a plain View, so no particular type is required of the view with this ID.
    */
   @NonNull
   public final View divider;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final AppCompatTextView titleText;
   @NonNull
   public final AppCompatTextView subtitleText;

   public ToolbarButtonsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonBar,
      @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton,
      @NonNull View divider,
      @NonNull ConstraintLayout contentLayout,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText
   ) {
      this.rootView = rootView;
      this.buttonBar = buttonBar;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.divider = divider;
      this.contentLayout = contentLayout;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Nested checks make the lookups strictly sequential: a later view is searched for only after
    * every earlier one was found, and the first null ends the search.
    */
   @NonNull
   public static ToolbarButtonsBinding bind(@NonNull View view) {
      // For example, with buttonBar and primaryButton found but nothing for 2131362265, id is
      // 2131362265 at the throw and the message names it.
      int id = 2131362188;
      ConstraintLayout buttonBar = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362188);
      if (buttonBar != null) {
         id = 2131362254;
         AppCompatButton primaryButton = (AppCompatButton)ViewBindings.findChildViewById(view, 2131362254);
         if (primaryButton != null) {
            id = 2131362265;
            AppCompatButton secondaryButton = (AppCompatButton)ViewBindings.findChildViewById(view, 2131362265);
            if (secondaryButton != null) {
               id = 2131363751;
               View divider = ViewBindings.findChildViewById(view, 2131363751);
               if (divider != null) {
                  id = 2131363752;
                  ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131363752);
                  if (contentLayout != null) {
                     id = 2131363793;
                     // The cast targets the AppCompat Toolbar class, so a framework
                     // android.widget.Toolbar with this ID would fail the cast.
                     Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131363793);
                     if (toolbar != null) {
                        id = 2131363860;
                        AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363860);
                        if (titleText != null) {
                           id = 2131363868;
                           AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363868);
                           if (subtitleText != null) {
                              // view must be a ConstraintLayout for this cast to succeed.
                              return new ToolbarButtonsBinding(
                                 (ConstraintLayout)view,
                                 buttonBar,
                                 primaryButton,
                                 secondaryButton,
                                 divider,
                                 contentLayout,
                                 toolbar,
                                 titleText,
                                 subtitleText
                              );
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only on a failed lookup; the resource name makes the message identify which of the
      // eight views is absent.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ToolbarButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // parent is passed so the inflater can create layout parameters, with attachToRoot false so
      // the returned view is the new root.
      View root = inflater.inflate(2131558688, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // Binding the inflated root means a layout lacking any of the eight IDs fails at inflate
      // time rather than later.
      return bind(root);
   }
}
