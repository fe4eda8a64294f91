/*
 * Wraps a tree rooted at a NestedScrollView and holds twenty of its descendants: eighteen required
 * views, including a TabLayout, and two optional guidelines. The flow matches LoginFormBinding:
 * either inflate overload builds the tree and delegates to bind. The bind method checks each
 * required view in ascending ID order and returns a populated instance, or throws naming the first
 * missing ID. The two bindings read many of the same IDs, but assign them to differently numbered
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.presentation.util.views.FButton;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RegisterFormBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FButton firstButton;

  @NonNull
  public final FButton secondButton;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  /**
   * Null when the bound tree has no view with this ID. The same holds for startGuideline, so both
   * need a null check before use.
   */
  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final TextInputLayout fifthInputLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final TextInputEditText thirdEditText;

  @NonNull
  public final TextInputEditText fourthEditText;

  @NonNull
  public final TextInputEditText fifthEditText;

  public RegisterFormBinding(@NonNull NestedScrollView rootView, @NonNull FButton firstButton,
      @NonNull FButton secondButton, @NonNull CheckBox firstCheckBox,
      @NonNull CheckBox secondCheckBox, @Nullable Guideline endGuideline,
      @Nullable Guideline startGuideline, @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputLayout secondInputLayout, @NonNull TextInputLayout thirdInputLayout,
      @NonNull TextInputLayout fourthInputLayout, @NonNull TextInputLayout fifthInputLayout,
      @NonNull AppCompatImageView imageView, @NonNull TextView titleTextView,
      @NonNull TabLayout tabLayout, @NonNull TextView subtitleTextView,
      @NonNull TextInputEditText firstEditText, @NonNull TextInputEditText secondEditText,
      @NonNull TextInputEditText thirdEditText, @NonNull TextInputEditText fourthEditText,
      @NonNull TextInputEditText fifthEditText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.fifthInputLayout = fifthInputLayout;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.tabLayout = tabLayout;
    this.subtitleTextView = subtitleTextView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.fourthEditText = fourthEditText;
    this.fifthEditText = fifthEditText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root therefore receives no layout params built
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. When attachToParent is
    // true, it is added to the parent on the next lines.
    View root = inflater.inflate(2131558681, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // Each required lookup stores its ID here first. A null result breaks out of the block,
    // leaving this ID for the exception message after it.
    int id;
    missingId: {
      id = 2131362225;
      FButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362235;
      FButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362360;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = 2131362361;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      // The guidelines may be absent, so they are not checked.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, 2131362791);
      // These lookups bypass id, so the reported ID can only ever belong to a required view.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, 2131362798);

      // The input layout ID that LoginFormBinding reads first is not read here at all. This ID is
      // secondInputLayout there, so field positions differ between the two forms.
      id = 2131362915;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131362916;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131362919;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = 2131362920;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = 2131362928;
      TextInputLayout fifthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = 2131362948;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363662;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This lookup and the subtitle lookup after it have no counterpart in LoginFormBinding. A
      // tree that satisfies that binding can still fail here.
      id = 2131363681;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363725;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = 2131363765;
      TextInputEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131363766;
      TextInputEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      // This ID has no counterpart in LoginFormBinding. The next two edit-text IDs are read there
      // as thirdEditText and fourthEditText.
      id = 2131363767;
      TextInputEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = 2131363768;
      TextInputEditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = 2131363770;
      TextInputEditText fifthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fifthEditText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than NestedScrollView throws
      // ClassCastException here, after every lookup has passed.
      return new RegisterFormBinding((NestedScrollView) rootView, firstButton, secondButton,
          firstCheckBox, secondCheckBox, endGuideline, startGuideline, firstInputLayout,
          secondInputLayout, thirdInputLayout, fourthInputLayout, fifthInputLayout, imageView,
          titleTextView, tabLayout, subtitleTextView, firstEditText, secondEditText, thirdEditText,
          fourthEditText, fifthEditText);
    }
    // Turns the failing ID into its resource name. An ID missing from the resources throws
    // Resources.NotFoundException instead of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
