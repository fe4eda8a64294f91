/*
 * Looks up the children of a menu layout by id and keeps them as final fields: six icon, container
 * and label triples, two grids, two cards, and four views taken from the row ids. inflate creates
 * the layout, adds it to the parent if asked, and hands the new view to bind. bind resolves the
 * twenty-six ids in a fixed order and stops at the first lookup that returns null, throwing an
 * exception that names that id. Only when every lookup succeeds does it build the binding, with
 * the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import app.ui.binding.util.ViewFinder;

public final class GridMenuBinding {

  @NonNull

  public final ConstraintLayout rootView;

  /**
   * First of six icon/container/label triples; bind fills each triple from ids sharing one letter
   * prefix, a1 to a3 here and on through f1 to f3.
   */
  @NonNull

  public final ImageView icon1;

  @NonNull

  public final ConstraintLayout layout1;

  @NonNull

  public final TextView text1;

  @NonNull

  public final ImageView icon2;

  @NonNull

  public final ConstraintLayout layout2;

  @NonNull

  public final TextView text2;

  @NonNull

  public final ImageView icon3;

  @NonNull

  public final ConstraintLayout layout3;

  @NonNull

  public final TextView text3;

  @NonNull

  public final ImageView icon4;

  @NonNull

  public final ConstraintLayout layout4;

  @NonNull

  public final TextView text4;

  @NonNull

  public final ImageView icon5;

  @NonNull

  public final ConstraintLayout layout5;

  @NonNull

  public final TextView text5;

  @NonNull

  public final ImageView icon6;

  @NonNull

  public final ConstraintLayout layout6;

  @NonNull

  public final TextView text6;

  @NonNull

  public final GridLayout gridTop;

  /**
   * Filled in bind from the grid_bottom id.
   */
  @NonNull

  public final GridLayout gridColumn;

  /**
   * Filled in bind from the card_info id.
   */
  @NonNull

  public final ConstraintLayout menuUpdate;

  /**
   * Filled in bind from the card_img id.
   */
  @NonNull

  public final ConstraintLayout menuBackup;

  /**
   * imageButton1, linearLayout, textView and imageButton2 come from the row_a, row_b, row_c and
   * row_d ids in that order.
   */
  @NonNull

  public final ImageButton imageButton1;

  @NonNull

  public final LinearLayout linearLayout;

  @NonNull

  public final TextView textView;

  @NonNull

  public final ImageButton imageButton2;

	/**
	 * Stores the views without checking them; bind is what ensures none is null. Many parameters
	 * share a type, so the argument order in bind's call must match this list exactly or fields
	 * end up holding the wrong views without any error.
	 */
	public GridMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
			@NonNull ConstraintLayout layout1, @NonNull TextView text1, @NonNull ImageView icon2,
			@NonNull ConstraintLayout layout2, @NonNull TextView text2, @NonNull ImageView icon3,
			@NonNull ConstraintLayout layout3, @NonNull TextView text3, @NonNull ImageView icon4,
			@NonNull ConstraintLayout layout4, @NonNull TextView text4, @NonNull ImageView icon5,
			@NonNull ConstraintLayout layout5, @NonNull TextView text5, @NonNull ImageView icon6,
			@NonNull ConstraintLayout layout6, @NonNull TextView text6,
			@NonNull GridLayout gridTop, @NonNull GridLayout gridColumn,
			@NonNull ConstraintLayout menuUpdate, @NonNull ConstraintLayout menuBackup,
			@NonNull ImageButton imageButton1, @NonNull LinearLayout linearLayout,
			@NonNull TextView textView, @NonNull ImageButton imageButton2) {

    this.rootView = rootView;

    this.icon1 = icon1;

    this.layout1 = layout1;

    this.text1 = text1;

    this.icon2 = icon2;

    this.layout2 = layout2;

    this.text2 = text2;

    this.icon3 = icon3;

    this.layout3 = layout3;

    this.text3 = text3;

    this.icon4 = icon4;

    this.layout4 = layout4;

    this.text4 = text4;

    this.icon5 = icon5;

    this.layout5 = layout5;

    this.text5 = text5;

    this.icon6 = icon6;

    this.layout6 = layout6;

    this.text6 = text6;

    this.gridTop = gridTop;

    this.gridColumn = gridColumn;

    this.menuUpdate = menuUpdate;

    this.menuBackup = menuBackup;

    this.imageButton1 = imageButton1;

    this.linearLayout = linearLayout;

    this.textView = textView;

    this.imageButton2 = imageButton2;

  }

  /**
   * Returns the view that was passed to bind, already cast to ConstraintLayout there.
   */
  @NonNull

  public ConstraintLayout getRoot() {

    return rootView;

  }



	@NonNull

  public static GridMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,

          boolean attachToParent) {

    // Passing false makes inflate return the inflated layout itself rather than the parent, which
    // bind needs; the parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.incl_grid_menu_2c3r, parent, false);

    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {

           parent.addView(root);

    }

    return GridMenuBinding.bind(root);

  }



	@NonNull

  public static GridMenuBinding bind(@NonNull View rootView) {

    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;

    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw; the block's last statement is a return, so control reaches the code
    // after it only by a break. The label and the String declared later share a name legally,
    // because labels and variables are separate namespaces.
    missingId: {

      // Lookups run in field order. For example, if the a1 and a2 views are found but a3 is not,
      // the break happens with id set to a3 and no later view is searched.
      id = R.id.a1;

			// The cast is not checked against the layout, so a view found under this id but of
			// another type throws ClassCastException instead of breaking out.
			ImageView icon1 =
			   (ImageView) ViewFinder.findChildViewById(rootView, id);
			if (icon1 == null) {
        break missingId;

      }



      id = R.id.a2;

			ConstraintLayout layout1 =
			   (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
			if (layout1 == null) {
        break missingId;

      }



      id = R.id.a3;

			TextView text1 =
			   (TextView) ViewFinder.findChildViewById(rootView, id);
			if (text1 == null) {
        break missingId;

      }



      id = R.id.b1;

			ImageView icon2 =
			   (ImageView) ViewFinder.findChildViewById(rootView, id);
			if (icon2 == null) {
        break missingId;

      }



      id = R.id.b2;

			ConstraintLayout layout2 =
			   (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
			if (layout2 == null) {
        break missingId;

      }



      id = R.id.b3;

			TextView text2 =
			   (TextView) ViewFinder.findChildViewById(rootView, id);
			if (text2 == null) {
        break missingId;

      }



      id = R.id.c1;

			ImageView icon3 =
			   (ImageView) ViewFinder.findChildViewById(rootView, id);
			if (icon3 == null) {
        break missingId;

      }



      id = R.id.c2;

			ConstraintLayout layout3 =
			   (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
			if (layout3 == null) {
        break missingId;

      }



      id = R.id.c3;

			TextView text3 =
			   (TextView) ViewFinder.findChildViewById(rootView, id);
			if (text3 == null) {
        break missingId;

      }



      id = R.id.d1;

			ImageView icon4 =
			   (ImageView) ViewFinder.findChildViewById(rootView, id);
			if (icon4 == null) {
        break missingId;

      }



      id = R.id.d2;

			ConstraintLayout layout4 =
			   (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
			if (layout4 == null) {
        break missingId;

      }



      id = R.id.d3;

			TextView text4 =
			   (TextView) ViewFinder.findChildViewById(rootView, id);
			if (text4 == null) {
        break missingId;

      }



      id = R.id.e1;

			ImageView icon5 =
			   (ImageView) ViewFinder.findChildViewById(rootView, id);
			if (icon5 == null) {
        break missingId;

      }



      id = R.id.e2;

			ConstraintLayout layout5 =
			   (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
			if (layout5 == null) {
        break missingId;

      }



      id = R.id.e3;

			TextView text5 =
			   (TextView) ViewFinder.findChildViewById(rootView, id);
			if (text5 == null) {
        break missingId;

      }



      id = R.id.f1;

			ImageView icon6 =
			   (ImageView) ViewFinder.findChildViewById(rootView, id);
			if (icon6 == null) {
        break missingId;

      }



      id = R.id.f2;

			ConstraintLayout layout6 =
			   (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
			if (layout6 == null) {
        break missingId;

      }



      id = R.id.f3;

			TextView text6 =
			   (TextView) ViewFinder.findChildViewById(rootView, id);
			if (text6 == null) {
        break missingId;

      }



      // Each lookup from here on follows the same find, cast and null-check step as the triples
      // above.
      id = R.id.grid_top;

			GridLayout gridTop =
			   (GridLayout) ViewFinder.findChildViewById(rootView, id);
			if (gridTop == null) {
        break missingId;

      }



      id = R.id.grid_bottom;

			GridLayout gridColumn =
			   (GridLayout) ViewFinder.findChildViewById(rootView, id);
			if (gridColumn == null) {
        break missingId;

      }



      id = R.id.card_info;

			ConstraintLayout menuUpdate =
			   (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
			if (menuUpdate == null) {
        break missingId;

      }



      id = R.id.card_img;

			ConstraintLayout menuBackup =
			   (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
			if (menuBackup == null) {
        break missingId;

      }



      id = R.id.row_a;

			ImageButton imageButton1 =
			   (ImageButton) ViewFinder.findChildViewById(rootView, id);
			if (imageButton1 == null) {
        break missingId;

      }



      id = R.id.row_b;

			LinearLayout linearLayout =
			   (LinearLayout) ViewFinder.findChildViewById(rootView, id);
			if (linearLayout == null) {
        break missingId;

      }



      id = R.id.row_c;

			TextView textView =
			   (TextView) ViewFinder.findChildViewById(rootView, id);
			if (textView == null) {
        break missingId;

      }



      id = R.id.row_d;

			ImageButton imageButton2 =
			   (ImageButton) ViewFinder.findChildViewById(rootView, id);
			if (imageButton2 == null) {
        break missingId;

      }



      // Reached only when all twenty-six lookups are non-null; rootView is cast here, so a root
      // that is not a ConstraintLayout fails with ClassCastException even after every child was
      // found.
      return new GridMenuBinding((ConstraintLayout) rootView, icon1, layout1, text1, icon2,

              layout2, text2, icon3, layout3, text3, icon4, layout4, text4, icon5, layout5, text5,

              icon6, layout6, text6, gridTop, gridColumn, menuUpdate, menuBackup, imageButton1,

              linearLayout, textView, imageButton2);

    }

    // getResourceName gives the id's full package:type/entry name for the message; it throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);

    // Throwing here means a binding with a null field is never returned from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
