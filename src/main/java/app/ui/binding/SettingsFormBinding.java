/*
 * Wraps the settings_form layout in one object holding its ConstraintLayout root, an
 * AppBarToolbarBinding2 for the included header and fifteen typed child views. These are an image,
 * three text inputs, one input layout, three switches, three panels, three buttons and a text
 * view. The inflate methods build the tree and hand it to bind, which resolves the header first
 * and then each view by id in field order before calling the constructor. Only bind checks that
 * the views exist; the public constructor stores whatever it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of settings_form: the toolbar header, the profile fields, the
 * preference switches, the panels that open other settings and the save and cancel buttons.
 */
public final class SettingsFormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a view but the binding of the included header, built by AppBarToolbarBinding2.bind from
   * the view found under the id headerBinding.
   */
  @NonNull
  public final AppBarToolbarBinding2 headerBinding;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextInputEditText tiName;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Held next to tiLegalRepresentative. The two are looked up by separate ids, so neither is
   * reached through the other.
   */
  @NonNull
  public final TextInputLayout inputLegalRepresentative;

  @NonNull
  public final TextInputEditText tiLegalRepresentative;

  @NonNull
  public final Switch newsletterSwitch;

  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final Switch soundSwitch;

  @NonNull
  public final ConstraintLayout actionPanel;

  @NonNull
  public final ConstraintLayout helpPanel;

  @NonNull
  public final ConstraintLayout badgePanel;

  @NonNull
  public final AppCompatButton btCoupon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AppCompatButton btnSalvar;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Parameter order matches the field order and bind's call, and all seventeen arguments are
   * passed positionally. Adding a view therefore means changing the fields, this list and bind
   * together.
   */
  public SettingsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarToolbarBinding2 headerBinding, @NonNull AppCompatImageView ivAvatar,
      @NonNull TextInputEditText tiName, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout inputLegalRepresentative,
      @NonNull TextInputEditText tiLegalRepresentative, @NonNull Switch newsletterSwitch,
      @NonNull Switch notifySwitch, @NonNull Switch soundSwitch,
      @NonNull ConstraintLayout actionPanel, @NonNull ConstraintLayout helpPanel,
      @NonNull ConstraintLayout badgePanel, @NonNull AppCompatButton btCoupon,
      @NonNull TextView infoText, @NonNull AppCompatButton btnSalvar,
      @NonNull AppCompatButton cancelButton) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.ivAvatar = ivAvatar;
    this.tiName = tiName;
    this.emailInput = emailInput;
    this.inputLegalRepresentative = inputLegalRepresentative;
    this.tiLegalRepresentative = tiLegalRepresentative;
    this.newsletterSwitch = newsletterSwitch;
    this.notifySwitch = notifySwitch;
    this.soundSwitch = soundSwitch;
    this.actionPanel = actionPanel;
    this.helpPanel = helpPanel;
    this.badgePanel = badgePanel;
    this.btCoupon = btCoupon;
    this.infoText = infoText;
    this.btnSalvar = btnSalvar;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView instead, so
    // the returned view stays the settings_form root that bind expects.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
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
  public static SettingsFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is an included layout. Its id is looked up like any view, and the found view is
      // then bound as a whole rather than cast.
      id = R.id.headerBinding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      // If AppBarToolbarBinding2.bind throws for the header's own contents, it does so before any
      // later view here is checked.
      AppBarToolbarBinding2 headerBinding = AppBarToolbarBinding2.bind(headerBindingView);

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tiName;
      TextInputEditText tiName = ViewBindings.findChildViewById(rootView, id);
      if (tiName == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.inputLegalRepresentative;
      TextInputLayout inputLegalRepresentative = ViewBindings.findChildViewById(rootView, id);
      if (inputLegalRepresentative == null) {
        break missingId;
      }

      id = R.id.tiLegalRepresentative;
      TextInputEditText tiLegalRepresentative = ViewBindings.findChildViewById(rootView, id);
      if (tiLegalRepresentative == null) {
        break missingId;
      }

      id = R.id.newsletterSwitch;
      // This is the platform android.widget.Switch, so the views under these three ids must be
      // instances of it or the assignment throws ClassCastException.
      Switch newsletterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newsletterSwitch == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      Switch notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      Switch soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.actionPanel;
      ConstraintLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.helpPanel;
      ConstraintLayout helpPanel = ViewBindings.findChildViewById(rootView, id);
      if (helpPanel == null) {
        break missingId;
      }

      id = R.id.badgePanel;
      ConstraintLayout badgePanel = ViewBindings.findChildViewById(rootView, id);
      if (badgePanel == null) {
        break missingId;
      }

      id = R.id.btCoupon;
      AppCompatButton btCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btCoupon == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      AppCompatButton btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast then requires the given root to
      // be a ConstraintLayout.
      return new SettingsFormBinding((ConstraintLayout) rootView, headerBinding, ivAvatar, tiName,
          emailInput, inputLegalRepresentative, tiLegalRepresentative, newsletterSwitch,
          notifySwitch, soundSwitch, actionPanel, helpPanel, badgePanel, btCoupon, infoText,
          btnSalvar, cancelButton);
    }
    // id still holds whichever lookup failed, so the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
