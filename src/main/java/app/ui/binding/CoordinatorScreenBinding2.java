/*
 * Holds typed references to the views of a layout whose root is a CoordinatorLayout, so callers
 * reach each child through a field instead of looking it up by ID. inflate builds the layout from
 * a resource and hands the new root to bind. bind looks up nine children one after another and
 * either builds the holder or throws an exception naming the first view it could not find. Every
 * field is final and set once by the constructor, so a holder never changes after bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come from bind or inflate, and all ten fields refer to views in the same tree, with
 * rootView at its top.
 */
public final class CoordinatorScreenBinding2 {
   @NonNull
   public final CoordinatorLayout rootView;
   @NonNull
   public final TextView title;
   @NonNull
   public final FloatingActionButton fab;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final NestedScrollView scrollView;
   @NonNull
   public final TextView header;
   @NonNull
   public final ImageButton backButton;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TextView footer;
   @NonNull
   public final ImageButton menuButton;

   /**
    * Stores the references as given, with no lookup or checking; bind is the path that ensures
    * each one was found under the root view.
    */
   public CoordinatorScreenBinding2(
      @NonNull CoordinatorLayout rootView,
      @NonNull TextView title,
      @NonNull FloatingActionButton fab,
      @NonNull LinearLayout container,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView header,
      @NonNull ImageButton backButton,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView footer,
      @NonNull ImageButton menuButton
   ) {
      this.rootView = rootView;
      this.title = title;
      this.fab = fab;
      this.container = container;
      this.scrollView = scrollView;
      this.header = header;
      this.backButton = backButton;
      this.recyclerView = recyclerView;
      this.footer = footer;
      this.menuButton = menuButton;
   }

   /**
    * Returns the same object that bind received as its view argument, already typed as
    * CoordinatorLayout, so callers get the top of the tree without a cast.
    */
   @NonNull
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }

   /**
    * Finds each child with ViewBindings.findChildViewById, which returns null when no view with
    * that ID exists under the root. Each nested check runs only if the previous view was found, so
    * the method returns only when all nine lookups succeed.
    */
   @NonNull
   public static CoordinatorScreenBinding2 bind(@NonNull View view) {
      // id is updated before each lookup, so when a check fails it still holds the ID that was
      // just tried. For example, if title is found but the lookup for 2131362698 returns null, the
      // exception names 2131362698.
      int id = 2131362569;
      TextView title = (TextView)ViewBindings.findChildViewById(view, 2131362569);
      if (title != null) {
         id = 2131362698;
         FloatingActionButton fab = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362698);
         if (fab != null) {
            id = 2131363043;
            LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(view, 2131363043);
            if (container != null) {
               id = 2131363219;
               NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(view, 2131363219);
               if (scrollView != null) {
                  id = 2131363337;
                  TextView header = (TextView)ViewBindings.findChildViewById(view, 2131363337);
                  if (header != null) {
                     id = 2131363396;
                     ImageButton backButton = (ImageButton)ViewBindings.findChildViewById(view, 2131363396);
                     if (backButton != null) {
                        id = 2131363506;
                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131363506);
                        if (recyclerView != null) {
                           id = 2131363843;
                           TextView footer = (TextView)ViewBindings.findChildViewById(view, 2131363843);
                           if (footer != null) {
                              id = 2131363934;
                              ImageButton menuButton = (ImageButton)ViewBindings.findChildViewById(view, 2131363934);
                              if (menuButton != null) {
                                 // The root itself is cast, not looked up, so a view that is not a
                                 // CoordinatorLayout throws ClassCastException here, even after
                                 // all children were found.
                                 return new CoordinatorScreenBinding2(
                                    (CoordinatorLayout)view,
                                    title,
                                    fab,
                                    container,
                                    scrollView,
                                    header,
                                    backButton,
                                    recyclerView,
                                    footer,
                                    menuButton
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

      // getResourceName turns the failing ID into its package:type/entry form so the message names
      // the view; this line is reached only when some lookup returned null.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CoordinatorScreenBinding2 inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // Passing parent with attachToRoot false lets the inflater build layout parameters for the
      // root from the parent, and makes it return the new root itself rather than parent.
      View root = inflater.inflate(2131558580, parent, false);
      // Attaching is done here only when asked, and it uses the same root object that bind then
      // receives.
      if (attachToParent) {
         parent.addView(root);
      }

      // A layout that lacks any of the nine IDs fails here with the exception thrown by bind.
      return bind(root);
   }
}
