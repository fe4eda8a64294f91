/*
 * Wraps the inflated form layout in typed fields. The inflate overloads inflate it and pass its
 * root to bind, which returns a binding only when every listed view exists and otherwise throws.
 * The constructor and the rootView field are public, so code can also build the binding from views
 * it already holds, without any lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of animated_form: the e-mail and password form, its buttons
 * and the loading view shown in its place while signing in.
 */
public final class AnimatedFormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout formView;

  @NonNull
  public final TextInputEditText tiEmail;

  @NonNull
  public final TextInputEditText tiPassword;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ProgressBar loadingView;

  public AnimatedFormBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout formView,
      @NonNull TextInputEditText tiEmail, @NonNull TextInputEditText tiPassword,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatButton cancelButton,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.formView = formView;
    this.tiEmail = tiEmail;
    this.tiPassword = tiPassword;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.loadingView = loadingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the form's own root, which bind and its
    // ConstraintLayout cast need. Adding the root to the parent is done by hand below.
    View root = inflater.inflate(R.layout.animated_form, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order. The first one missing stops the lookup, and the exception
   * names its id.
   */
  @NonNull
  public static AnimatedFormBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break on the first null, and id still holds that view's id. So
    // a missing tiPassword reports R.id.tiPassword even though formView and tiEmail were found.
    missingId: {
      id = R.id.formView;
      LinearLayout formView = ViewBindings.findChildViewById(rootView, id);
      if (formView == null) {
        break missingId;
      }

      id = R.id.tiEmail;
      TextInputEditText tiEmail = ViewBindings.findChildViewById(rootView, id);
      if (tiEmail == null) {
        break missingId;
      }

      id = R.id.tiPassword;
      TextInputEditText tiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiPassword == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AnimatedFormBinding((ConstraintLayout) rootView, formView, tiEmail, tiPassword,
          confirmButton, cancelButton, loadingView);
    }
    // Reached only after a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
