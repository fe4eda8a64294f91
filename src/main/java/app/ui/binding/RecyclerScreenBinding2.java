/*
 * Inflates a screen layout built around a RecyclerView and keeps typed references to its thirteen
 * children: buttons, guidelines, text views, image buttons and a plain view. inflate creates the
 * tree and can attach it to a parent before passing the root to bind. bind looks up each child by
 * id in a fixed order. If a child is missing, it throws a NullPointerException naming that id;
 * otherwise it casts the root to ConstraintLayout and constructs the binding. No child is
 * optional.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.util.ViewFinder;

import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView;

public final class RecyclerScreenBinding2 {
  /**
   * Reached through getRoot; the cast in bind makes it a ConstraintLayout, so a layout with any
   * other root type fails inside bind.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final AppCompatButton actionButton;

  public final Guideline firstGuideline;

  public final Guideline secondGuideline;

  public final Guideline thirdGuideline;

  public final AppCompatTextView textView;

  public final AppCompatImageButton firstImageButton;

  public final RecyclerView recyclerView;

  public final SizeAwareTextView firstText;

  public final SizeAwareTextView secondText;

  public final SizeAwareTextView thirdText;

  public final View view;

  public final AppCompatImageButton secondImageButton;

  public RecyclerScreenBinding2(ConstraintLayout rootView, ConstraintLayout container,
      AppCompatButton actionButton, Guideline firstGuideline, Guideline secondGuideline,
      Guideline thirdGuideline, AppCompatTextView textView, AppCompatImageButton firstImageButton,
      RecyclerView recyclerView, SizeAwareTextView firstText, SizeAwareTextView secondText,
      SizeAwareTextView thirdText, View view, AppCompatImageButton secondImageButton) {
    this.rootView = rootView;
    this.container = container;
    this.actionButton = actionButton;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.textView = textView;
    this.firstImageButton = firstImageButton;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.view = view;
    this.secondImageButton = secondImageButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, and the view is added afterwards, so the binding wraps
    // the inflated root, not the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(2131558673, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block runs the lookups in order, and each sets id before its null test. A break
   * therefore leaves id holding the id of the first missing view: if the second guideline is
   * absent, id is 2131362759 even when later views are missing too. After the block, that id is
   * turned into a resource name for the exception message.
   */
  public static RecyclerScreenBinding2 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362083;
      ConstraintLayout container = (ConstraintLayout) ViewFinder.find(rootView, 2131362083);
      if (container == null) {
        break missingId;
      }

      id = 2131362220;
      AppCompatButton actionButton = (AppCompatButton) ViewFinder.find(rootView, 2131362220);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362756;
      Guideline firstGuideline = (Guideline) ViewFinder.find(rootView, 2131362756);
      if (firstGuideline == null) {
        break missingId;
      }

      id = 2131362759;
      Guideline secondGuideline = (Guideline) ViewFinder.find(rootView, 2131362759);
      if (secondGuideline == null) {
        break missingId;
      }

      id = 2131362782;
      Guideline thirdGuideline = (Guideline) ViewFinder.find(rootView, 2131362782);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = 2131363341;
      AppCompatTextView textView = (AppCompatTextView) ViewFinder.find(rootView, 2131363341);
      if (textView == null) {
        break missingId;
      }

      id = 2131363396;
      AppCompatImageButton firstImageButton =
          (AppCompatImageButton) ViewFinder.find(rootView, 2131363396);
      if (firstImageButton == null) {
        break missingId;
      }

      // The list view is required like the rest; an adapter or layout manager is left to the
      // caller, since bind only finds it.
      id = 2131363506;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.find(rootView, 2131363506);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363837;
      SizeAwareTextView firstText = (SizeAwareTextView) ViewFinder.find(rootView, 2131363837);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363838;
      SizeAwareTextView secondText = (SizeAwareTextView) ViewFinder.find(rootView, 2131363838);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363840;
      SizeAwareTextView thirdText = (SizeAwareTextView) ViewFinder.find(rootView, 2131363840);
      if (thirdText == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type in the layout is accepted here and no cast can
      // fail.
      id = 2131363929;
      View view = ViewFinder.find(rootView, 2131363929);
      if (view == null) {
        break missingId;
      }

      id = 2131363934;
      AppCompatImageButton secondImageButton =
          (AppCompatImageButton) ViewFinder.find(rootView, 2131363934);
      if (secondImageButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast can still throw
      // ClassCastException at this point.
      return new RecyclerScreenBinding2((ConstraintLayout) rootView, container, actionButton,
          firstGuideline, secondGuideline, thirdGuideline, textView, firstImageButton,
          recyclerView, firstText, secondText, thirdText, view, secondImageButton);
    }
    // getResourceName needs an id known to the resources; it receives the id of the lookup that
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
