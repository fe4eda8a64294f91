/*
 * Holds references to a layout's root, an icon and a nested binding for an included sub-layout.
 * bind finds both children by id and builds the nested IncludedLayoutBinding from the included
 * view. It throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class IncludedContentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final IncludedLayoutBinding included;

  public IncludedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull IncludedLayoutBinding included) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.included = included;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the root is returned rather than parent. parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(2131558525, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362202;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362713;
      // The included view is kept as a plain View here. Its own children are resolved by the
      // nested binding.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested binding is built from the included view itself, not from rootView.
      IncludedLayoutBinding includedBinding = IncludedLayoutBinding.bind(included);

      return new IncludedContentBinding((ConstraintLayout) rootView, iconView, includedBinding);
    }
    // Only the icon or the included view can be named here, because they are the only lookups that
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
