/*
 * Binds a screen layout with an app bar, toolbar, tabs, text input, check box, floating button,
 * list, footer and an included section wrapped in a nested ToolbarSearchBinding. inflate builds
 * the tree and passes the root to bind. bind resolves eleven children by id in order and throws
 * with the resource name of the first one missing. The root itself serves as both rootView and
 * header, and the content view is wrapped by ToolbarSearchBinding.bind before the remaining
 * lookups run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ToolbarContentBinding {
  public final @NonNull ConstraintLayout rootView;

  public final @NonNull AppBarLayout appBar;

  public final @NonNull CheckBox checkBox;

  /**
   * Holds a nested binding rather than a View; callers reach the included views through its
   * fields.
   */
  public final @NonNull ToolbarSearchBinding content;

  public final @NonNull TextInputEditText input;

  public final @NonNull FloatingActionButton fab;

  public final @NonNull TextView title;

  public final @NonNull ConstraintLayout footer;

  /**
   * Refers to the same object as rootView (see bind), not to a separate child view.
   */
  public final @NonNull ConstraintLayout header;

  public final @NonNull RecyclerView recycler;

  public final @NonNull TabLayout tabs;

  public final @NonNull Toolbar toolbar;

  public final @NonNull TextInputLayout wrapper;

  /**
   * bind passes the root view twice, once as rootView and once as header, so both fields end up as
   * one object.
   */
  public ToolbarContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CheckBox checkBox, @NonNull ToolbarSearchBinding content,
      @NonNull TextInputEditText input, @NonNull FloatingActionButton fab, @NonNull TextView title,
      @NonNull ConstraintLayout header, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout footer, @NonNull TabLayout tabs, @NonNull TextInputLayout wrapper,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.checkBox = checkBox;
    this.content = content;
    this.input = input;
    this.fab = fab;
    this.title = title;
    this.footer = footer;
    this.header = header;
    this.recycler = recycler;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558746, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ToolbarContentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = 2131362099;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362387;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362585;
      // Looked up as a plain View because this step only checks that the view exists; its children
      // are resolved by the nested bind.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before input and the later lookups, so whatever ToolbarSearchBinding.bind does with a
      // problem in the included views happens before any later id is checked.
      ToolbarSearchBinding contentBinding = ToolbarSearchBinding.bind(content);

      id = 2131362599;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362663;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = 2131362677;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself becomes header, with no id check. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, even though the first six lookups have already
      // succeeded.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = 2131363513;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131363542;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131363683;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131363772;
      TextInputLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = 2131363793;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // header is passed for both the rootView and header parameters, matching the constructor's
      // order, not the field order.
      return new ToolbarContentBinding(header, appBar, checkBox, contentBinding,
          input, fab, title, header, recycler, footer, tabs, wrapper, toolbar);
    }
    // Reports only failures that reached a break. A failure inside the nested bind, or in the
    // header cast, ends bind before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
