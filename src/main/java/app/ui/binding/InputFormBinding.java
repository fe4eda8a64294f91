/*
 * Binds the views of R.layout.input_form. The one-argument inflate forwards to the three-argument
 * form with no parent, which inflates the tree and hands its root to bind. bind requires six
 * children, lets four others be absent as null fields, and throws naming the first required id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.FButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FButton submitButton;

  /**
   * Null when the layout has no dividerOne; dividerTwo and both guidelines below are optional in
   * the same way.
   */
  @Nullable
  public final View dividerOne;

  @Nullable
  public final View dividerTwo;

  @Nullable
  public final Guideline guidelineStart;

  @Nullable
  public final Guideline guidelineEnd;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  public InputFormBinding(@NonNull ConstraintLayout root, @NonNull FButton submitButton,
      @Nullable View dividerOne, @Nullable View dividerTwo, @Nullable Guideline guidelineStart,
      @Nullable Guideline guidelineEnd, @NonNull View separatorOne, @NonNull View separatorTwo,
      @NonNull View separatorThree, @NonNull TextInputEditText inputField,
      @NonNull TextInputLayout inputLayout) {
    this.root = root;
    this.submitButton = submitButton;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes null and false, so the root is neither attached nor given layout params built by a
   * parent.
   */
  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is the next step, which is why attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submitButton;
      FButton submitButton = (FButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This and the next three lookups skip the id bookkeeping and the null check, so their
      // absence never reaches the throw below.
      View dividerOne = ViewBindings.findChildViewById(rootView, R.id.dividerOne);

      View dividerTwo = ViewBindings.findChildViewById(rootView, R.id.dividerTwo);

      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineStart);

      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineEnd);

      // Setting id before each required lookup keeps the report accurate; e.g. if separatorTwo is
      // missing, id is R.id.separatorTwo, not the R.id.submitButton left from the first check.
      id = R.id.separatorOne;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separatorTwo;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.separatorThree;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = R.id.inputField;
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every required child has been found.
      return new InputFormBinding((ConstraintLayout) rootView, submitButton, dividerOne, dividerTwo,
          guidelineStart, guidelineEnd, separatorOne, separatorTwo, separatorThree, inputField,
          inputLayout);
    }
    // The message uses the resource name of id, so it names the layout's view rather than printing
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
