/*
 * Wraps a tree rooted at a NestedScrollView and holds sixteen of its descendants: fourteen that
 * must be present and two guidelines that may be null. Callers obtain an instance through one of
 * the two inflate overloads, or by passing an existing root to bind. Both inflate overloads end in
 * bind, which checks the required views in ascending ID order and throws on the first one missing.
 * Many IDs here are also read by RegisterFormBinding, but under different field names.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding {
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
   * Null when the bound tree has no view with this ID. The same holds for startGuideline, so
   * callers must null-check both before use.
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
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final TextInputEditText thirdEditText;

  @NonNull
  public final TextInputEditText fourthEditText;

  public LoginFormBinding(@NonNull NestedScrollView rootView, @NonNull FButton firstButton,
      @NonNull FButton secondButton, @NonNull CheckBox firstCheckBox,
      @NonNull CheckBox secondCheckBox, @Nullable Guideline endGuideline,
      @Nullable Guideline startGuideline, @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputLayout secondInputLayout, @NonNull TextInputLayout thirdInputLayout,
      @NonNull TextInputLayout fourthInputLayout, @NonNull AppCompatImageView imageView,
      @NonNull TextView titleTextView, @NonNull TextInputEditText firstEditText,
      @NonNull TextInputEditText secondEditText, @NonNull TextInputEditText thirdEditText,
      @NonNull TextInputEditText fourthEditText) {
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
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.fourthEditText = fourthEditText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params against.
    // The root comes back with no params from a parent, and it is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root, not the parent. Attaching is
    // then done by hand only when requested.
    View root = inflater.inflate(2131558682, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Set before each required lookup. When a lookup fails, the break exits the labeled block and
    // this value names the missing view in the exception.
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
      // Their literal IDs are never written to id, so a missing guideline can't appear in the
      // exception message. The next required lookup overwrites id anyway.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, 2131362798);

      // Field names don't line up by ID with RegisterFormBinding. This ID is read only here, while
      // the next two IDs are read there as firstInputLayout and secondInputLayout.
      id = 2131362914;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131362915;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131362916;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = 2131362928;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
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

      // RegisterFormBinding reads this ID as fourthEditText, and the ID read below as
      // fourthEditText is its fifthEditText. Code shared between the two forms can't rely on
      // matching field names.
      id = 2131363768;
      TextInputEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = 2131363770;
      TextInputEditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView without a check. Any other root type throws
      // ClassCastException after every child was found.
      return new LoginFormBinding((NestedScrollView) rootView, firstButton, secondButton,
          firstCheckBox, secondCheckBox, endGuideline, startGuideline, firstInputLayout,
          secondInputLayout, thirdInputLayout, fourthInputLayout, imageView, titleTextView,
          firstEditText, secondEditText, thirdEditText, fourthEditText);
    }
    // Resolves the numeric ID into its resource name for the message. An ID unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
