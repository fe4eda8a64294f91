/*
 * Binds a layout whose root is a ConstraintLayout to typed fields for seven views inside it: a
 * flexbox layout, an inner content layout, a scroll view, a guideline, an image button, an image
 * view and a text view. inflate creates the tree from a fixed layout resource, then calls bind.
 * bind finds each child by id in a fixed order and builds the instance through the constructor. If
 * any child is absent, bind throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxScrollBinding {
   public final ConstraintLayout root;

   public final FlexboxLayout flexLayout;

   public final AppCompatImageButton backButton;

   public final ConstraintLayout contentLayout;

   public final Guideline guideline;

   public final AppCompatImageView imageView;

   public final ScrollView scrollView;

   public final AppCompatTextView textView;

   /**
    * The constructor takes the views in the same order bind finds them, which differs from the
    * field declaration order.
    */
   public FlexboxScrollBinding(ConstraintLayout root, FlexboxLayout flexLayout,
      ConstraintLayout contentLayout, ScrollView scrollView, Guideline guideline,
      AppCompatImageButton backButton, AppCompatImageView imageView, AppCompatTextView textView) {
      this.root = root;
      this.flexLayout = flexLayout;
      this.contentLayout = contentLayout;
      this.scrollView = scrollView;
      this.guideline = guideline;
      this.backButton = backButton;
      this.imageView = imageView;
      this.textView = textView;
   }

   public ConstraintLayout getRoot() {
      return root;
   }

   public static FlexboxScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot is false so the returned view is the layout's root, not the parent. The
      // parent supplies only layout params here.
      View root = inflater.inflate(2131558633, parent, false);
      // The root is attached by hand only on request. A null parent with attachToParent true
      // throws NullPointerException at addView.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Runs seven lookups in order. If all succeed, the root is cast to ConstraintLayout, which
    * throws ClassCastException for a root of any other class.
    */
   public static FlexboxScrollBinding bind(View rootView) {
      // Looks up each required child in turn; id holds the one that was missing.
      int id;
      missingId: {
        id = 2131362695;
        FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
        if (flexLayout == null) {
          break missingId;
        }

        id = 2131362702;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = 2131362703;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = 2131362757;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
          break missingId;
        }

        id = 2131363396;
        // The view with this id must be an AppCompatImageButton. A plain image view with the same
        // id would pass the null check but fail the typed assignment with ClassCastException.
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
          break missingId;
        }

        id = 2131363778;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
          break missingId;
        }

        id = 2131363784;
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
          break missingId;
        }

        return new FlexboxScrollBinding((ConstraintLayout) rootView, flexLayout, contentLayout, scrollView,
            guideline, backButton, imageView, textView);
      }
      // id holds whichever lookup failed. For example, a missing scroll view leaves id at its
      // value, so the guideline, button, image and text lookups are skipped.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
