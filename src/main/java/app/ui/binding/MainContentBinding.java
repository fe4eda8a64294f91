/*
 * Binds the main_content layout, whose 36 child views are found by ID, to final fields of the view
 * types the code casts them to. inflate builds the tree and passes its root to bind. bind walks a
 * fixed list of lookups and breaks out on the first missing view to throw a NullPointerException
 * with that view's resource name; otherwise it passes every view to the constructor in one
 * positional call. Every field is required, so a binding exists only when the whole layout was
 * found. Because many parameters share a type, a mismatch between constructor order and bind's
 * argument order would still compile.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class MainContentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind looks these fields up as six runs of image, container, container, text; this first run is
   * image, container, container10 and text.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout container10;

  /**
   * Filled from the view with ID text1, so an error for this field shows the text1 resource name.
   */
  @NonNull
  public final AppCompatTextView text;

  /**
   * Second run: image10, container11, container12 and text10. The later runs follow the same
   * shape, ending with image14, container19, container2 and text14.
   */
  @NonNull
  public final AppCompatImageView image10;

  @NonNull
  public final ConstraintLayout container11;

  @NonNull
  public final ConstraintLayout container12;

  @NonNull
  public final AppCompatTextView text10;

  @NonNull
  public final AppCompatImageView image11;

  @NonNull
  public final ConstraintLayout container13;

  @NonNull
  public final ConstraintLayout container14;

  @NonNull
  public final AppCompatTextView text11;

  @NonNull
  public final AppCompatImageView image12;

  @NonNull
  public final ConstraintLayout container15;

  @NonNull
  public final ConstraintLayout container16;

  @NonNull
  public final AppCompatTextView text12;

  @NonNull
  public final AppCompatImageView image13;

  @NonNull
  public final ConstraintLayout container17;

  @NonNull
  public final ConstraintLayout container18;

  @NonNull
  public final AppCompatTextView text13;

  @NonNull
  public final AppCompatImageView image14;

  @NonNull
  public final ConstraintLayout container19;

  /**
   * Despite its number, container2 is looked up in the last run, after container19, and is
   * reported in that position if missing.
   */
  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final AppCompatTextView text14;

  /**
   * containerAnnotations, containerMedia and containerTools are looked up after the six runs; like
   * them, each must be present or bind throws.
   */
  @NonNull
  public final ConstraintLayout containerAnnotations;

  @NonNull
  public final ConstraintLayout containerMedia;

  @NonNull
  public final ConstraintLayout containerTools;

  /**
   * Must be an AppCompatButton or a subclass, because bind casts the found view to that type.
   */
  @NonNull
  public final AppCompatButton individualNotebook;

  /**
   * Typed as plain View, so bind applies no cast and any view class with this ID is accepted; the
   * same holds for individualNotebookDivider2 and projectDeleteLine.
   */
  @NonNull
  public final View individualNotebookDivider;

  @NonNull
  public final View individualNotebookDivider2;

  @NonNull
  public final Guideline individualNotebookGuide;

  @NonNull
  public final Guideline individualNotebookGuide2;

  /**
   * Declared as ConstraintLayout whatever its name suggests. bind casts to that type, so the
   * layout must use a ConstraintLayout or subclass for this ID or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * projectDeleteButton and projectExportButton are among the last views bind checks, so a missing
   * one is reported only if every earlier view exists.
   */
  @NonNull
  public final AppCompatImageButton projectDeleteButton;

  @NonNull
  public final View projectDeleteLine;

  @NonNull
  public final AppCompatImageButton projectExportButton;

  /**
   * Stores each argument in the field of the same name without checks. Anyone calling it directly
   * must supply non-null views in exactly this order.
   */
  public MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout container10,
      @NonNull AppCompatTextView text, @NonNull AppCompatImageView image10,
      @NonNull ConstraintLayout container11, @NonNull ConstraintLayout container12,
      @NonNull AppCompatTextView text10, @NonNull AppCompatImageView image11,
      @NonNull ConstraintLayout container13, @NonNull ConstraintLayout container14,
      @NonNull AppCompatTextView text11, @NonNull AppCompatImageView image12,
      @NonNull ConstraintLayout container15, @NonNull ConstraintLayout container16,
      @NonNull AppCompatTextView text12, @NonNull AppCompatImageView image13,
      @NonNull ConstraintLayout container17, @NonNull ConstraintLayout container18,
      @NonNull AppCompatTextView text13, @NonNull AppCompatImageView image14,
      @NonNull ConstraintLayout container19, @NonNull ConstraintLayout container2,
      @NonNull AppCompatTextView text14,
      @NonNull ConstraintLayout containerAnnotations, @NonNull ConstraintLayout containerMedia,
      @NonNull ConstraintLayout containerTools, @NonNull AppCompatButton individualNotebook,
      @NonNull View individualNotebookDivider, @NonNull View individualNotebookDivider2,
      @NonNull Guideline individualNotebookGuide, @NonNull Guideline individualNotebookGuide2,
      @NonNull ConstraintLayout linearLayout, @NonNull AppCompatImageButton projectDeleteButton,
      @NonNull View projectDeleteLine, @NonNull AppCompatImageButton projectExportButton) {
    // Assignments mirror the parameter list one to one. Adding a view means adding a field, a
    // parameter, an assignment here, and a lookup plus an argument in bind.
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.container10 = container10;
    this.text = text;
    this.image10 = image10;
    this.container11 = container11;
    this.container12 = container12;
    this.text10 = text10;
    this.image11 = image11;
    this.container13 = container13;
    this.container14 = container14;
    this.text11 = text11;
    this.image12 = image12;
    this.container15 = container15;
    this.container16 = container16;
    this.text12 = text12;
    this.image13 = image13;
    this.container17 = container17;
    this.container18 = container18;
    this.text13 = text13;
    this.image14 = image14;
    this.container19 = container19;
    this.container2 = container2;
    this.text14 = text14;
    this.containerAnnotations = containerAnnotations;
    this.containerMedia = containerMedia;
    this.containerTools = containerTools;
    this.individualNotebook = individualNotebook;
    this.individualNotebookDivider = individualNotebookDivider;
    this.individualNotebookDivider2 = individualNotebookDivider2;
    this.individualNotebookGuide = individualNotebookGuide;
    this.individualNotebookGuide2 = individualNotebookGuide2;
    this.linearLayout = linearLayout;
    this.projectDeleteButton = projectDeleteButton;
    this.projectDeleteLine = projectDeleteLine;
    this.projectExportButton = projectExportButton;
  }

  /**
   * Returns the ConstraintLayout that bind cast, the top of the inflated tree. Add it to a
   * container yourself when inflate was called with attachToParent false.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent only supplies layout params. The view joins the parent
    // below when attachToParent is true, and a null parent then makes the addView call throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already added to parent.
    return MainContentBinding.bind(root);
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. For example, if image and container exist but container10 does
    // not, the break leaves id as R.id.container10 and the message names that resource.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container10;
      ConstraintLayout container10 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container10 == null) {
        break missingId;
      }

      // The local variable and the field are called text, while the lookup ID is text1.
      id = R.id.text1;
      AppCompatTextView text = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.image10;
      AppCompatImageView image10 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.container11;
      ConstraintLayout container11 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container11 == null) {
        break missingId;
      }

      id = R.id.container12;
      ConstraintLayout container12 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container12 == null) {
        break missingId;
      }

      id = R.id.text10;
      AppCompatTextView text10 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.image11;
      AppCompatImageView image11 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.container13;
      ConstraintLayout container13 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container13 == null) {
        break missingId;
      }

      id = R.id.container14;
      ConstraintLayout container14 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container14 == null) {
        break missingId;
      }

      id = R.id.text11;
      AppCompatTextView text11 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.image12;
      AppCompatImageView image12 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (image12 == null) {
        break missingId;
      }

      id = R.id.container15;
      ConstraintLayout container15 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container15 == null) {
        break missingId;
      }

      id = R.id.container16;
      ConstraintLayout container16 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container16 == null) {
        break missingId;
      }

      id = R.id.text12;
      AppCompatTextView text12 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.image13;
      AppCompatImageView image13 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (image13 == null) {
        break missingId;
      }

      id = R.id.container17;
      ConstraintLayout container17 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container17 == null) {
        break missingId;
      }

      id = R.id.container18;
      ConstraintLayout container18 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container18 == null) {
        break missingId;
      }

      id = R.id.text13;
      AppCompatTextView text13 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.image14;
      AppCompatImageView image14 = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (image14 == null) {
        break missingId;
      }

      id = R.id.container19;
      ConstraintLayout container19 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container19 == null) {
        break missingId;
      }

      id = R.id.container2;
      ConstraintLayout container2 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.text14;
      AppCompatTextView text14 = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.container_annotations;
      ConstraintLayout containerAnnotations =
          (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerAnnotations == null) {
        break missingId;
      }

      id = R.id.container_media;
      ConstraintLayout containerMedia = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerMedia == null) {
        break missingId;
      }

      id = R.id.container_tools;
      ConstraintLayout containerTools = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerTools == null) {
        break missingId;
      }

      id = R.id.individualNotebook;
      AppCompatButton individualNotebook =
          (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (individualNotebook == null) {
        break missingId;
      }

      id = R.id.individualNotebookDivider;
      // No cast here: the result is kept as a View, so this step can fail only when the view is
      // absent, not because of its type.
      View individualNotebookDivider = ViewFinder.findChildViewById(rootView, id);
      if (individualNotebookDivider == null) {
        break missingId;
      }

      id = R.id.individualNotebookDivider2;
      View individualNotebookDivider2 = ViewFinder.findChildViewById(rootView, id);
      if (individualNotebookDivider2 == null) {
        break missingId;
      }

      id = R.id.gld2;
      Guideline individualNotebookGuide = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (individualNotebookGuide == null) {
        break missingId;
      }

      id = R.id.individualNotebookGuide2;
      Guideline individualNotebookGuide2 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (individualNotebookGuide2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Cast to ConstraintLayout; a view of another class with this ID throws ClassCastException
      // instead of taking the missing-view path.
      ConstraintLayout linearLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.projectDeleteButton;
      AppCompatImageButton projectDeleteButton =
          (AppCompatImageButton) ViewFinder.findChildViewById(rootView, id);
      if (projectDeleteButton == null) {
        break missingId;
      }

      id = R.id.projectDeleteLine;
      View projectDeleteLine = ViewFinder.findChildViewById(rootView, id);
      if (projectDeleteLine == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view was found.
      id = R.id.projectExportButton;
      AppCompatImageButton projectExportButton =
          (AppCompatImageButton) ViewFinder.findChildViewById(rootView, id);
      if (projectExportButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Most are ConstraintLayout,
      // AppCompatImageView or AppCompatTextView, so swapping two of the same type would compile
      // and bind the wrong views.
      return new MainContentBinding((ConstraintLayout) rootView, image, container, container10,
          text, image10, container11, container12, text10, image11, container13, container14,
          text11, image12, container15, container16, text12, image13, container17, container18,
          text13, image14, container19, container2, text14, containerAnnotations, containerMedia,
          containerTools, individualNotebook, individualNotebookDivider, individualNotebookDivider2,
          individualNotebookGuide, individualNotebookGuide2, linearLayout, projectDeleteButton,
          projectDeleteLine, projectExportButton);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
