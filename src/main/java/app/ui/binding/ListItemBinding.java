/*
 * Binds list_item to an object holding its root and four child views: an image, two text lines and
 * an image button. inflate builds the view tree and hands its root to bind. bind finds each child
 * by id in field order and constructs the object only when all four exist, otherwise throwing with
 * the name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

/**
 * Typed references to the views of list_item: an avatar, two lines of text and a leave button.
 */
public final class ListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final AppCompatImageButton leaveClassroomButton;

  /**
   * Takes the views as given. primaryText and secondaryText share a type, so passing them in
   * swapped order compiles but fills the wrong fields.
   */
  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAvatar,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull AppCompatImageButton leaveClassroomButton) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.leaveClassroomButton = leaveClassroomButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row root's layout_* attributes have no container to produce
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root stays the row's own top view, then attaches it by hand. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item, parent, false);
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
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup exits this block past the return, so the throw below runs
    // with id set to the id that was not found.
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.leaveClassroomButton;
      AppCompatImageButton leaveClassroomButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveClassroomButton == null) {
        break missingId;
      }

      // Reached only once all four lookups returned non-null. The cast requires a ConstraintLayout
      // root.
      return new ListItemBinding((ConstraintLayout) rootView, ivAvatar, primaryText, secondaryText,
          leaveClassroomButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
