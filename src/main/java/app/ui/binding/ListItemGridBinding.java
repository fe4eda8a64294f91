/*
 * Looks up the views of one list-item layout by resource id and keeps direct references to them,
 * so callers can reach ten repeated cells and six further text views without searching the
 * hierarchy again. The static bind method is the entry point. It walks a fixed sequence of ids
 * under a given root and stops at the first one it cannot find, reporting that id by name.
 * Otherwise it passes every found view to the constructor. The resulting object holds only final
 * references and does no later lookup, so it reflects the view tree as it was when bind ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.util.ViewFinder;

/**
 * Holds the views of the list item grid layout: ten cells, each a layout with a title, an image
 * and a text, followed by six further text views.
 */
public final class ListItemGridBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it is the root that every other field was
   * searched under.
   */
  public final ConstraintLayout rootView;

  /**
   * Each of the ten cells is kept as four consecutive fields in the same order: the cell's
   * container layout, its title text, its image and its body text. That order is repeated in the
   * constructor parameters and in the lookups in bind, so adding or removing a cell means changing
   * all three places in step.
   */
  public final ConstraintLayout cell1Layout;

  public final TextView cell1Title;

  public final ImageView cell1Image;

  public final TextView cell1Text;

  public final ConstraintLayout cell2Layout;

  public final TextView cell2Title;

  public final ImageView cell2Image;

  public final TextView cell2Text;

  public final ConstraintLayout cell3Layout;

  public final TextView cell3Title;

  public final ImageView cell3Image;

  public final TextView cell3Text;

  public final ConstraintLayout cell4Layout;

  public final TextView cell4Title;

  public final ImageView cell4Image;

  public final TextView cell4Text;

  public final ConstraintLayout cell5Layout;

  public final TextView cell5Title;

  public final ImageView cell5Image;

  public final TextView cell5Text;

  public final ConstraintLayout cell6Layout;

  public final TextView cell6Title;

  public final ImageView cell6Image;

  public final TextView cell6Text;

  public final ConstraintLayout cell7Layout;

  public final TextView cell7Title;

  public final ImageView cell7Image;

  public final TextView cell7Text;

  public final ConstraintLayout cell8Layout;

  public final TextView cell8Title;

  public final ImageView cell8Image;

  public final TextView cell8Text;

  public final ConstraintLayout cell9Layout;

  public final TextView cell9Title;

  public final ImageView cell9Image;

  public final TextView cell9Text;

  public final ConstraintLayout cell10Layout;

  public final TextView cell10Title;

  public final ImageView cell10Image;

  public final TextView cell10Text;

  /**
   * Six text views that sit outside the ten cells; bind finds them after the last cell, and they
   * are stored last.
   */
  public final TextView extraText1;

  public final TextView extraText2;

  public final TextView extraText3;

  public final TextView extraText4;

  public final TextView extraText5;

  public final TextView extraText6;

  public ListItemGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cell1Layout, @NonNull TextView cell1Title,
      @NonNull ImageView cell1Image, @NonNull TextView cell1Text,
      @NonNull ConstraintLayout cell2Layout, @NonNull TextView cell2Title,
      @NonNull ImageView cell2Image, @NonNull TextView cell2Text,
      @NonNull ConstraintLayout cell3Layout, @NonNull TextView cell3Title,
      @NonNull ImageView cell3Image, @NonNull TextView cell3Text,
      @NonNull ConstraintLayout cell4Layout, @NonNull TextView cell4Title,
      @NonNull ImageView cell4Image, @NonNull TextView cell4Text,
      @NonNull ConstraintLayout cell5Layout, @NonNull TextView cell5Title,
      @NonNull ImageView cell5Image, @NonNull TextView cell5Text,
      @NonNull ConstraintLayout cell6Layout, @NonNull TextView cell6Title,
      @NonNull ImageView cell6Image, @NonNull TextView cell6Text,
      @NonNull ConstraintLayout cell7Layout, @NonNull TextView cell7Title,
      @NonNull ImageView cell7Image, @NonNull TextView cell7Text,
      @NonNull ConstraintLayout cell8Layout, @NonNull TextView cell8Title,
      @NonNull ImageView cell8Image, @NonNull TextView cell8Text,
      @NonNull ConstraintLayout cell9Layout, @NonNull TextView cell9Title,
      @NonNull ImageView cell9Image, @NonNull TextView cell9Text,
      @NonNull ConstraintLayout cell10Layout, @NonNull TextView cell10Title,
      @NonNull ImageView cell10Image, @NonNull TextView cell10Text,
      @NonNull TextView extraText1, @NonNull TextView extraText2, @NonNull TextView extraText3,
      @NonNull TextView extraText4, @NonNull TextView extraText5, @NonNull TextView extraText6) {
    // Assignment order follows the parameter list; every field is final, so each must be set
    // exactly once here.
    this.rootView = rootView;
    this.cell1Layout = cell1Layout;
    this.cell1Title = cell1Title;
    this.cell1Image = cell1Image;
    this.cell1Text = cell1Text;
    this.cell2Layout = cell2Layout;
    this.cell2Title = cell2Title;
    this.cell2Image = cell2Image;
    this.cell2Text = cell2Text;
    this.cell3Layout = cell3Layout;
    this.cell3Title = cell3Title;
    this.cell3Image = cell3Image;
    this.cell3Text = cell3Text;
    this.cell4Layout = cell4Layout;
    this.cell4Title = cell4Title;
    this.cell4Image = cell4Image;
    this.cell4Text = cell4Text;
    this.cell5Layout = cell5Layout;
    this.cell5Title = cell5Title;
    this.cell5Image = cell5Image;
    this.cell5Text = cell5Text;
    this.cell6Layout = cell6Layout;
    this.cell6Title = cell6Title;
    this.cell6Image = cell6Image;
    this.cell6Text = cell6Text;
    this.cell7Layout = cell7Layout;
    this.cell7Title = cell7Title;
    this.cell7Image = cell7Image;
    this.cell7Text = cell7Text;
    this.cell8Layout = cell8Layout;
    this.cell8Title = cell8Title;
    this.cell8Image = cell8Image;
    this.cell8Text = cell8Text;
    this.cell9Layout = cell9Layout;
    this.cell9Title = cell9Title;
    this.cell9Image = cell9Image;
    this.cell9Text = cell9Text;
    this.cell10Layout = cell10Layout;
    this.cell10Title = cell10Title;
    this.cell10Image = cell10Image;
    this.cell10Text = cell10Text;
    this.extraText1 = extraText1;
    this.extraText2 = extraText2;
    this.extraText3 = extraText3;
    this.extraText4 = extraText4;
    this.extraText5 = extraText5;
    this.extraText6 = extraText6;
  }

  /**
   * Builds the binding from an already inflated view tree rooted at rootView. Each required view
   * is fetched in a fixed order through ViewFinder, and any null result leaves the labelled block.
   * The root itself is cast to ConstraintLayout only once all lookups succeed, so a root of
   * another type fails with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public static ListItemGridBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is assigned before each search, so when a break
    // leaves the block it still names the view that was not found.
    int id;
    // The labelled block gives an early exit: break missingId skips the remaining lookups and the
    // constructor call and falls through to the error path, while the success path returns from
    // inside the block.
    missingId: {
      // Setting id before the search is what makes the error message point at the right view. For
      // example, if the cell-1 layout is found but its title is not, the last assignment before
      // the break is the title's id, so the exception names the title.
      id = 2131362280;
      // The cast assumes the view under this id is a ConstraintLayout; a view of another type
      // fails here with ClassCastException instead of reaching the null check.
      ConstraintLayout cell1Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362280);
      // The null check follows each search directly, so no later lookup is attempted once one view
      // is missing.
      if (cell1Layout == null) {
        break missingId;
      }

      id = 2131362281;
      TextView cell1Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362281);
      if (cell1Title == null) {
        break missingId;
      }

      id = 2131362282;
      ImageView cell1Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362282);
      if (cell1Image == null) {
        break missingId;
      }

      id = 2131362283;
      TextView cell1Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362283);
      if (cell1Text == null) {
        break missingId;
      }

      id = 2131362284;
      ConstraintLayout cell2Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362284);
      if (cell2Layout == null) {
        break missingId;
      }

      id = 2131362285;
      TextView cell2Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362285);
      if (cell2Title == null) {
        break missingId;
      }

      id = 2131362286;
      ImageView cell2Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362286);
      if (cell2Image == null) {
        break missingId;
      }

      id = 2131362287;
      TextView cell2Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362287);
      if (cell2Text == null) {
        break missingId;
      }

      id = 2131362288;
      ConstraintLayout cell3Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362288);
      if (cell3Layout == null) {
        break missingId;
      }

      id = 2131362289;
      TextView cell3Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362289);
      if (cell3Title == null) {
        break missingId;
      }

      id = 2131362290;
      ImageView cell3Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362290);
      if (cell3Image == null) {
        break missingId;
      }

      id = 2131362291;
      TextView cell3Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362291);
      if (cell3Text == null) {
        break missingId;
      }

      id = 2131362292;
      ConstraintLayout cell4Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362292);
      if (cell4Layout == null) {
        break missingId;
      }

      id = 2131362293;
      TextView cell4Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362293);
      if (cell4Title == null) {
        break missingId;
      }

      id = 2131362294;
      ImageView cell4Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362294);
      if (cell4Image == null) {
        break missingId;
      }

      id = 2131362295;
      TextView cell4Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362295);
      if (cell4Text == null) {
        break missingId;
      }

      id = 2131362300;
      ConstraintLayout cell5Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362300);
      if (cell5Layout == null) {
        break missingId;
      }

      id = 2131362301;
      TextView cell5Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362301);
      if (cell5Title == null) {
        break missingId;
      }

      id = 2131362302;
      ImageView cell5Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362302);
      if (cell5Image == null) {
        break missingId;
      }

      id = 2131362303;
      TextView cell5Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362303);
      if (cell5Text == null) {
        break missingId;
      }

      id = 2131362304;
      ConstraintLayout cell6Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362304);
      if (cell6Layout == null) {
        break missingId;
      }

      id = 2131362305;
      TextView cell6Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362305);
      if (cell6Title == null) {
        break missingId;
      }

      id = 2131362306;
      ImageView cell6Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362306);
      if (cell6Image == null) {
        break missingId;
      }

      id = 2131362307;
      TextView cell6Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362307);
      if (cell6Text == null) {
        break missingId;
      }

      id = 2131362308;
      ConstraintLayout cell7Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362308);
      if (cell7Layout == null) {
        break missingId;
      }

      id = 2131362309;
      TextView cell7Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362309);
      if (cell7Title == null) {
        break missingId;
      }

      id = 2131362310;
      ImageView cell7Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362310);
      if (cell7Image == null) {
        break missingId;
      }

      id = 2131362311;
      TextView cell7Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362311);
      if (cell7Text == null) {
        break missingId;
      }

      id = 2131362312;
      ConstraintLayout cell8Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362312);
      if (cell8Layout == null) {
        break missingId;
      }

      id = 2131362313;
      TextView cell8Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362313);
      if (cell8Title == null) {
        break missingId;
      }

      id = 2131362314;
      ImageView cell8Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362314);
      if (cell8Image == null) {
        break missingId;
      }

      id = 2131362315;
      TextView cell8Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362315);
      if (cell8Text == null) {
        break missingId;
      }

      id = 2131362320;
      ConstraintLayout cell9Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362320);
      if (cell9Layout == null) {
        break missingId;
      }

      id = 2131362321;
      TextView cell9Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362321);
      if (cell9Title == null) {
        break missingId;
      }

      id = 2131362322;
      ImageView cell9Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362322);
      if (cell9Image == null) {
        break missingId;
      }

      id = 2131362323;
      TextView cell9Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362323);
      if (cell9Text == null) {
        break missingId;
      }

      id = 2131362324;
      ConstraintLayout cell10Layout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362324);
      if (cell10Layout == null) {
        break missingId;
      }

      id = 2131362325;
      TextView cell10Title = (TextView) ViewFinder.findChildViewById(rootView, 2131362325);
      if (cell10Title == null) {
        break missingId;
      }

      id = 2131362326;
      ImageView cell10Image = (ImageView) ViewFinder.findChildViewById(rootView, 2131362326);
      if (cell10Image == null) {
        break missingId;
      }

      id = 2131362327;
      TextView cell10Text = (TextView) ViewFinder.findChildViewById(rootView, 2131362327);
      if (cell10Text == null) {
        break missingId;
      }

      // The six extra text views are searched only after all forty cell views, so a layout missing
      // both a cell view and an extra view reports the cell view.
      id = 2131362486;
      TextView extraText1 = (TextView) ViewFinder.findChildViewById(rootView, 2131362486);
      if (extraText1 == null) {
        break missingId;
      }

      id = 2131362487;
      TextView extraText2 = (TextView) ViewFinder.findChildViewById(rootView, 2131362487);
      if (extraText2 == null) {
        break missingId;
      }

      id = 2131362704;
      TextView extraText3 = (TextView) ViewFinder.findChildViewById(rootView, 2131362704);
      if (extraText3 == null) {
        break missingId;
      }

      id = 2131363658;
      TextView extraText4 = (TextView) ViewFinder.findChildViewById(rootView, 2131363658);
      if (extraText4 == null) {
        break missingId;
      }

      id = 2131363659;
      TextView extraText5 = (TextView) ViewFinder.findChildViewById(rootView, 2131363659);
      if (extraText5 == null) {
        break missingId;
      }

      id = 2131363660;
      TextView extraText6 = (TextView) ViewFinder.findChildViewById(rootView, 2131363660);
      if (extraText6 == null) {
        break missingId;
      }

      // Reached only when all forty-six lookups returned non-null; this is the only path that
      // returns a binding.
      return new ListItemGridBinding((ConstraintLayout) rootView, cell1Layout, cell1Title,
          cell1Image, cell1Text, cell2Layout, cell2Title, cell2Image, cell2Text, cell3Layout,
          cell3Title, cell3Image, cell3Text, cell4Layout, cell4Title, cell4Image, cell4Text,
          cell5Layout, cell5Title, cell5Image, cell5Text, cell6Layout, cell6Title, cell6Image,
          cell6Text, cell7Layout, cell7Title, cell7Image, cell7Text, cell8Layout, cell8Title,
          cell8Image, cell8Text, cell9Layout, cell9Title, cell9Image, cell9Text, cell10Layout,
          cell10Title, cell10Image, cell10Text, extraText1, extraText2, extraText3, extraText4,
          extraText5, extraText6);
    }
    // Reached only through a break, so id holds the first id, in lookup order, whose view was
    // absent. getResourceName turns it into the resource's full name for the message; if the id
    // were unknown to the resources, that call would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind never receive a partly filled
    // binding; only the first missing view is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
