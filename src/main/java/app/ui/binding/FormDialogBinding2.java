/*
 * Builds the view tree of one dialog layout and holds typed references to its children, so callers
 * reach each widget through a field instead of searching the tree. inflate creates the hierarchy
 * from a layout resource, can attach it to a parent, and passes the root to bind. bind looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first required
 * view it cannot find; otherwise it passes every result to the constructor. The header region is
 * wrapped in its own HeaderBinding, and the scroll view is the one child allowed to be absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.util.ViewFinder;

import br.org.ralretec.edu.presentation.util.views.VariableGravityButton;

import com.google.android.material.textfield.TextInputLayout;

public final class FormDialogBinding2 {
  /**
   * Root that bind searched from; every other view field came from a lookup against it.
   */
  public final View rootView;

  /**
   * Built by HeaderBinding.bind from the view found under the header id, so the header's own
   * children are reached through this object rather than through fields here.
   */
  public final HeaderBinding header;

  public final VariableGravityButton firstButton;

  public final CheckBox checkBox;

  public final VariableGravityButton secondButton;

  public final Guideline firstGuideline;

  public final Guideline secondGuideline;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioButton radioButton3;

  public final RadioButton radioButton4;

  public final RadioButton radioButton5;

  public final RadioButton radioButton6;

  public final VariableGravityButton thirdButton;

  public final ProgressBar spinner;

  public final RadioGroup radioGroup;

  public final TextView messageText;

  /**
   * Test this field before use, since bind stores its lookup result without checking it.
   */
  public final ScrollView scrollView;

  public final AppCompatEditText editText;

  public final TextInputLayout inputLayout;

  public final ImageView imageView;

  /**
   * Only stores references and checks nothing, so calling it directly instead of through bind can
   * leave any field null.
   */
  public FormDialogBinding2(View rootView, HeaderBinding header,
      VariableGravityButton firstButton, CheckBox checkBox, VariableGravityButton secondButton,
      Guideline firstGuideline, Guideline secondGuideline, RadioButton radioButton1,
      RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4,
      RadioButton radioButton5, RadioButton radioButton6, VariableGravityButton thirdButton,
      ProgressBar spinner, RadioGroup radioGroup, TextView messageText, ScrollView scrollView,
      AppCompatEditText editText, TextInputLayout inputLayout, ImageView imageView) {
    this.rootView = rootView;
    this.header = header;
    this.firstButton = firstButton;
    this.checkBox = checkBox;
    this.secondButton = secondButton;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.thirdButton = thirdButton;
    this.spinner = spinner;
    this.radioGroup = radioGroup;
    this.messageText = messageText;
    this.scrollView = scrollView;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.imageView = imageView;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the caller must add the returned root to a
   * container itself.
   */
  public static FormDialogBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view by hand afterwards, so the result
   * wraps the inflated view itself and not the parent that LayoutInflater returns when it
   * attaches. A non-null parent still lets the inflater build matching layout parameters. If
   * attachToParent is true, parent must not be null, or addView throws.
   */
  public static FormDialogBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558618, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before the null test, so a break always leaves id naming the
   * view that failed. For example, if the check box is missing, the break happens with id
   * 2131362359, and the message is the prefix followed by that id's resource name. A view of the
   * wrong type fails earlier, with a ClassCastException from its cast.
   */
  public static FormDialogBinding2 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131361965;
      View header = ViewFinder.find(rootView, 2131361965);
      if (header == null) {
        break missingId;
      }
      // Any exception from HeaderBinding.bind is raised here, before the views after the header
      // are checked.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = 2131362235;
      VariableGravityButton firstButton =
          (VariableGravityButton) ViewFinder.find(rootView, 2131362235);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362359;
      CheckBox checkBox = (CheckBox) ViewFinder.find(rootView, 2131362359);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362481;
      VariableGravityButton secondButton =
          (VariableGravityButton) ViewFinder.find(rootView, 2131362481);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362791;
      Guideline firstGuideline = (Guideline) ViewFinder.find(rootView, 2131362791);
      if (firstGuideline == null) {
        break missingId;
      }

      id = 2131362798;
      Guideline secondGuideline = (Guideline) ViewFinder.find(rootView, 2131362798);
      if (secondGuideline == null) {
        break missingId;
      }

      // The six radio buttons are each required and are checked in this order, so when several are
      // missing, the earliest one is the one reported.
      id = 2131362941;
      RadioButton radioButton1 = (RadioButton) ViewFinder.find(rootView, 2131362941);
      if (radioButton1 == null) {
        break missingId;
      }

      id = 2131362942;
      RadioButton radioButton2 = (RadioButton) ViewFinder.find(rootView, 2131362942);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131362943;
      RadioButton radioButton3 = (RadioButton) ViewFinder.find(rootView, 2131362943);
      if (radioButton3 == null) {
        break missingId;
      }

      id = 2131362944;
      RadioButton radioButton4 = (RadioButton) ViewFinder.find(rootView, 2131362944);
      if (radioButton4 == null) {
        break missingId;
      }

      id = 2131362945;
      RadioButton radioButton5 = (RadioButton) ViewFinder.find(rootView, 2131362945);
      if (radioButton5 == null) {
        break missingId;
      }

      id = 2131362946;
      RadioButton radioButton6 = (RadioButton) ViewFinder.find(rootView, 2131362946);
      if (radioButton6 == null) {
        break missingId;
      }

      id = 2131363310;
      VariableGravityButton thirdButton =
          (VariableGravityButton) ViewFinder.find(rootView, 2131363310);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131363330;
      ProgressBar spinner = (ProgressBar) ViewFinder.find(rootView, 2131363330);
      if (spinner == null) {
        break missingId;
      }

      id = 2131363373;
      RadioGroup radioGroup = (RadioGroup) ViewFinder.find(rootView, 2131363373);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131363520;
      TextView messageText = (TextView) ViewFinder.find(rootView, 2131363520);
      if (messageText == null) {
        break missingId;
      }

      // The scroll view is optional and may be null.
      ScrollView scrollView = (ScrollView) ViewFinder.find(rootView, 2131363526);

      // id was never set for the scroll view, which has no break, so the scroll view's id can
      // never reach the error message.
      id = 2131363768;
      AppCompatEditText editText = (AppCompatEditText) ViewFinder.find(rootView, 2131363768);
      if (editText == null) {
        break missingId;
      }

      id = 2131363790;
      TextInputLayout inputLayout = (TextInputLayout) ViewFinder.find(rootView, 2131363790);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131363813;
      ImageView imageView = (ImageView) ViewFinder.find(rootView, 2131363813);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; scrollView may still be null.
      return new FormDialogBinding2(rootView, headerBinding, firstButton, checkBox, secondButton,
          firstGuideline, secondGuideline, radioButton1, radioButton2, radioButton3,
          radioButton4, radioButton5, radioButton6, thirdButton, spinner, radioGroup,
          messageText, scrollView, editText, inputLayout, imageView);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
