/*
 * Inflates or binds the fab_scroll layout, exposing a floating action button, a NestedScrollView,
 * a text view and a nested binding for the header. The one-argument inflate delegates with no
 * parent; bind resolves the header first, wraps it with AppBarToolbarBinding2.bind, then finds the
 * remaining views before constructing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a view but the binding built from the R.id.header child, so the header's own views are
   * reached through it.
   */
  @NonNull
  public final AppBarToolbarBinding2 headerBinding;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView;

  public FabScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarToolbarBinding2 headerBinding, @NonNull FloatingActionButton fab,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.fab = fab;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fab_scroll, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabScrollBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the header's presence is checked here; whatever the nested bind requires of the
      // header's children is decided there, and anything it throws leaves this method directly.
      AppBarToolbarBinding2 headerBinding = AppBarToolbarBinding2.bind(header);

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The text view field is bound from R.id.fabText.
      id = R.id.fabText;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FabScrollBinding((ConstraintLayout) rootView, headerBinding, fab, scrollView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
