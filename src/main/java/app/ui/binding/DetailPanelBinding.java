/*
 * Gives typed access to a detail panel's root ConstraintLayout and nineteen views inside it: six
 * labels, two guidelines, seven row layouts, two images and one more text view. inflate builds the
 * view tree from a fixed layout resource and hands its root to bind. bind looks up every child by
 * id in a fixed sequence and passes them, in that sequence, to the constructor. Binding fails as a
 * whole if any child is absent, so a live instance always holds a non-null reference in every
 * field. Because the fields are final, each instance serves exactly one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding {
   public final ConstraintLayout root;

   public final ConstraintLayout contentLayout;

   public final AppCompatTextView label1;

   public final AppCompatTextView label2;

   public final AppCompatTextView label3;

   public final AppCompatTextView label4;

   public final AppCompatTextView label5;

   public final AppCompatTextView label6;

   /**
    * Guideline is a ConstraintLayout helper that positions other views and draws nothing itself,
    * so this field is mainly useful for reading or changing that position in code.
    */
   public final Guideline startGuideline;

   public final Guideline endGuideline;

   public final ConstraintLayout row1;

   public final ConstraintLayout row2;

   public final ConstraintLayout row3;

   public final ConstraintLayout row4;

   public final ConstraintLayout row5;

   public final ConstraintLayout row6;

   public final ConstraintLayout row7;

   public final AppCompatImageView icon1;

   public final AppCompatTextView text7;

   public final AppCompatImageView icon2;

   /**
    * Assigns each argument to the field of the same name, unchecked. With twenty parameters,
    * several of them sharing a type, swapping two arguments of the same class would still compile,
    * so the order in bind must match this signature exactly.
    */
   public DetailPanelBinding(ConstraintLayout root, ConstraintLayout contentLayout,
      AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3,
      AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6,
      Guideline startGuideline, Guideline endGuideline,
      ConstraintLayout row1, ConstraintLayout row2, ConstraintLayout row3,
      ConstraintLayout row4, ConstraintLayout row5, ConstraintLayout row6,
      ConstraintLayout row7, AppCompatImageView icon1, AppCompatTextView text7,
      AppCompatImageView icon2) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
      this.label6 = label6;
      this.startGuideline = startGuideline;
      this.endGuideline = endGuideline;
      this.row1 = row1;
      this.row2 = row2;
      this.row3 = row3;
      this.row4 = row4;
      this.row5 = row5;
      this.row6 = row6;
      this.row7 = row7;
      this.icon1 = icon1;
      this.text7 = text7;
      this.icon2 = icon2;
   }

   public ConstraintLayout getRoot() {
      return root;
   }

   public static DetailPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
      // the parent. The parent is still used to build the root's layout params.
      View root = inflater.inflate(2131558634, parent, false);
      // Adding the view by hand keeps the root as the value passed to bind in both cases. A null
      // parent with attachToParent true fails here with NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      // Any missing child makes this throw after the view has already been inflated, and also
      // after it has been added to the parent when attachToParent is true.
      return bind(root);
   }

   /**
    * Checks the children in the listed sequence and stops at the first one that is absent. The
    * cast of the root to ConstraintLayout happens only after all nineteen lookups succeed.
    */
   public static DetailPanelBinding bind(View rootView) {
      // Looks up each required child in turn; id holds the one that was missing.
      int id;
      missingId: {
        id = 2131362093;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = 2131362548;
        // Each lookup is assigned to a typed local. A view that has this id but a different class
        // throws ClassCastException rather than being reported as missing.
        AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
        if (label1 == null) {
          break missingId;
        }

        id = 2131362549;
        AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
        if (label2 == null) {
          break missingId;
        }

        id = 2131362550;
        AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
        if (label3 == null) {
          break missingId;
        }

        id = 2131362551;
        AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
        if (label4 == null) {
          break missingId;
        }

        id = 2131362552;
        AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
        if (label5 == null) {
          break missingId;
        }

        id = 2131362553;
        AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
        if (label6 == null) {
          break missingId;
        }

        id = 2131362757;
        Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
        if (startGuideline == null) {
          break missingId;
        }

        id = 2131362771;
        Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
        if (endGuideline == null) {
          break missingId;
        }

        id = 2131363260;
        // The seven row lookups run one after another. If, say, row4 is absent, id holds row4's
        // value when the break fires, and rows five to seven are never searched.
        ConstraintLayout row1 = ViewBindings.findChildViewById(rootView, id);
        if (row1 == null) {
          break missingId;
        }

        id = 2131363262;
        ConstraintLayout row2 = ViewBindings.findChildViewById(rootView, id);
        if (row2 == null) {
          break missingId;
        }

        id = 2131363263;
        ConstraintLayout row3 = ViewBindings.findChildViewById(rootView, id);
        if (row3 == null) {
          break missingId;
        }

        id = 2131363264;
        ConstraintLayout row4 = ViewBindings.findChildViewById(rootView, id);
        if (row4 == null) {
          break missingId;
        }

        id = 2131363265;
        ConstraintLayout row5 = ViewBindings.findChildViewById(rootView, id);
        if (row5 == null) {
          break missingId;
        }

        id = 2131363266;
        ConstraintLayout row6 = ViewBindings.findChildViewById(rootView, id);
        if (row6 == null) {
          break missingId;
        }

        id = 2131363267;
        ConstraintLayout row7 = ViewBindings.findChildViewById(rootView, id);
        if (row7 == null) {
          break missingId;
        }

        id = 2131363343;
        AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
        if (icon1 == null) {
          break missingId;
        }

        id = 2131363344;
        AppCompatTextView text7 = ViewBindings.findChildViewById(rootView, id);
        if (text7 == null) {
          break missingId;
        }

        id = 2131363396;
        AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
        if (icon2 == null) {
          break missingId;
        }

        // Arguments follow the constructor's parameter order, not the field order.
        return new DetailPanelBinding((ConstraintLayout) rootView, contentLayout, label1, label2, label3,
            label4, label5, label6, startGuideline, endGuideline, row1, row2, row3, row4, row5, row6,
            row7, icon1, text7, icon2);
      }
      // Only the first missing view is reported. A layout that lacks several required views shows
      // them one per failed run.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
