/*
 * Binds a detail layout that nests other bindings. The toolbar, content card, footer, panel and
 * panel footer are each resolved by looking up a child view by id and passing it to that binding's
 * own bind. The title, guideline, container and three labels are plain views. bind checks the
 * pieces in a fixed order and throws with the first id it cannot resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.R;
import app.ui.binding.util.ViewFinder;

public final class ItemDetailBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout there.
   */
  public final ConstraintLayout rootView;

	/**
	 * A binding object rather than a view, built by passing the toolbar child to
	 * AppBarToolbarBinding2.bind.
	 */
	@NonNull
  public final AppBarToolbarBinding2 toolbar;

	/**
	 * Filled from the incl_highlight_title id.
	 */
	@NonNull
  public final TextView title;

	/**
	 * Built by TitleBinding.bind from the card_content child.
	 */
	@NonNull
  public final TitleBinding contentCard;

	@NonNull
  public final Guideline guideline;

	/**
	 * Built by CardInfoBinding.bind from the footer child.
	 */
	@NonNull
  public final CardInfoBinding footer;

  /** container (LinearLayout) */
	@NonNull
  public final LinearLayout container;

  /** panel (SubItemBinding) */
	@NonNull
  public final SubItemBinding panel;

  /** panel_footer (SmallItemBinding) */
	@NonNull
  public final SmallItemBinding panelFooter;

	@NonNull
  public final TextView label1;

	@NonNull
  public final TextView label2;

	@NonNull
  public final TextView label3;

  /**
   * Stores the given objects as they are; when built through bind, none of them is null.
   */
  public ItemDetailBinding(@NonNull ConstraintLayout rootView,
	 AppBarToolbarBinding2 toolbar,
	 TextView title,
	 TitleBinding contentCard,
	 Guideline guideline,
	 CardInfoBinding footer,
	 LinearLayout container, SubItemBinding panel,
															SmallItemBinding panelFooter,
	 TextView label1,
	 TextView label2,
	 TextView label3) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.contentCard = contentCard;
    this.guideline = guideline;
    this.footer = footer;
    this.container = container;
    this.panel = panel;
    this.panelFooter = panelFooter;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

	@NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
	 @Nullable ViewGroup parent,
	 boolean attachToParent) {
    // false keeps inflate returning the new layout instead of parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.incl_bottom_2c2r, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

	@NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {

    // After a break, id holds the id of the piece that could not be resolved, and the message
    // below names it.
    int id;
    missingId: {

    id = R.id.toolbar;
    // For a nested piece the null check is made on the binding, so a missing child view gives a
    // null binding and breaks out with this id, the same as a missing plain view.
    View subToolheaderToolbar = ViewFinder.findChildViewById(rootView, id);
    AppBarToolbarBinding2 toolBinding =
		   subToolheaderToolbar != null ? AppBarToolbarBinding2.bind(subToolheaderToolbar) : null;
    if (toolBinding == null) break missingId;

    id = R.id.incl_highlight_title;
		TextView contentCardTitle =
		   (TextView) ViewFinder.findChildViewById(rootView, id);
    if (contentCardTitle == null) break missingId;

    // Same nested pattern as the toolbar: a missing card_content child leaves cardBinding null and
    // ends the lookup here.
    id = R.id.card_content;
    View subCardCardContent = ViewFinder.findChildViewById(rootView, id);
    TitleBinding cardBinding =
		   subCardCardContent != null ? TitleBinding.bind(subCardCardContent) : null;
    if (cardBinding == null) break missingId;

    id = R.id.layout_guideline;
		Guideline guideLayout =
		   (Guideline) ViewFinder.findChildViewById(rootView, id);
    if (guideLayout == null) break missingId;

    id = R.id.footer;
    View subCardCardFooter = ViewFinder.findChildViewById(rootView, id);
    CardInfoBinding footerBinding =
		   subCardCardFooter != null ? CardInfoBinding.bind(subCardCardFooter) : null;
    if (footerBinding == null) break missingId;

    id = R.id.container;
		LinearLayout container =
		   (LinearLayout) ViewFinder.findChildViewById(rootView, id);
    if (container == null) break missingId;

    // The panel and panel footer follow the same nested pattern, checked in that order before the
    // three labels.
    id = R.id.panel;
    View subPanel = ViewFinder.findChildViewById(rootView, id);
    SubItemBinding panelBinding =
		   subPanel != null ? SubItemBinding.bind(subPanel) : null;
    if (panelBinding == null) break missingId;

    id = R.id.panel_footer;
    View subPanelFooter = ViewFinder.findChildViewById(rootView, id);
    SmallItemBinding panelFooterBinding =
		   subPanelFooter != null ? SmallItemBinding.bind(subPanelFooter) : null;
    if (panelFooterBinding == null) break missingId;

    id = R.id.label1;
		TextView label1 =
		   (TextView) ViewFinder.findChildViewById(rootView, id);
    if (label1 == null) break missingId;

    id = R.id.label2;
		TextView label2 =
		   (TextView) ViewFinder.findChildViewById(rootView, id);
    if (label2 == null) break missingId;

    id = R.id.label3;
		TextView label3 =
		   (TextView) ViewFinder.findChildViewById(rootView, id);
    if (label3 == null) break missingId;

    // The root cast happens only after every piece is resolved; a root of another type throws
    // ClassCastException.
    return new ItemDetailBinding((ConstraintLayout) rootView,
		   toolBinding,
		   contentCardTitle,
		   cardBinding,
		   guideLayout,
		   footerBinding,
		   container,
		   panelBinding,
		   panelFooterBinding,
		   label1,
		   label2,
		   label3);
	 }

    // getResourceName turns the id into its package:type/entry form and throws
    // Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
