/*
 * Binds a layout's root ConstraintLayout to two guidelines, a title text view, two image buttons
 * and a RecyclerView. There are two ways in: inflate creates the tree from a fixed layout resource
 * and passes its root to bind, while bind alone wraps a tree the caller has already inflated. bind
 * finds each child in a fixed order and builds the instance only when all six are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class GuidelineListBinding {
   public final ConstraintLayout root;

   public final AppCompatImageButton closeButton;

   public final AppCompatImageButton moreButton;

   public final RecyclerView recyclerView;

   public final Guideline topGuideline;

   public final Guideline bottomGuideline;

   public final AppCompatTextView titleText;

   public GuidelineListBinding(ConstraintLayout root, Guideline topGuideline,
      Guideline bottomGuideline, AppCompatTextView titleText, AppCompatImageButton closeButton,
      RecyclerView recyclerView, AppCompatImageButton moreButton) {
      this.root = root;
      this.topGuideline = topGuideline;
      this.bottomGuideline = bottomGuideline;
      this.titleText = titleText;
      this.closeButton = closeButton;
      this.recyclerView = recyclerView;
      this.moreButton = moreButton;
   }

   public ConstraintLayout getRoot() {
      return root;
   }

   /**
    * Passes a null parent and no attachment, so the root gets no layout params from a parent. The
    * caller must add the returned root to a container.
    */
   public static GuidelineListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static GuidelineListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // Uses attachToRoot false so the inflater returns the layout root. That root is what bind
      // needs in every case.
      View root = inflater.inflate(2131558583, parent, false);
      // A null parent combined with attachToParent true throws NullPointerException here.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Stops at the first child that is absent and throws. The root is cast to ConstraintLayout only
    * after all six lookups succeed.
    */
   public static GuidelineListBinding bind(View rootView) {
      // Looks up each required child in turn; id holds the one that was missing.
      int id;
      missingId: {
        id = 2131362756;
        Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
        if (topGuideline == null) {
          break missingId;
        }

        id = 2131362759;
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
        if (bottomGuideline == null) {
          break missingId;
        }

        id = 2131363341;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = 2131363396;
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
          break missingId;
        }

        id = 2131363506;
        // Assigning the lookup to a RecyclerView local means a view of another class with this id
        // throws ClassCastException rather than counting as missing.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = 2131363934;
        AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
        if (moreButton == null) {
          break missingId;
        }

        return new GuidelineListBinding((ConstraintLayout) rootView, topGuideline, bottomGuideline,
            titleText, closeButton, recyclerView, moreButton);
      }
      // id still holds the failed lookup. If the RecyclerView is absent, the message names its
      // resource and the last button is never searched.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
