/*
 * Holds typed references to the f_button_image layout's RelativeLayout root, its FButton and its
 * ImageView. inflate creates the tree and passes the root to bind, which checks both children in
 * turn and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.FButton;

import app.ui.binding.util.ViewFinder;

public final class FButtonImageBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FButton baseBtn;

  @NonNull
  public final ImageView baseImg;

  public FButtonImageBinding(@NonNull RelativeLayout rootView, @NonNull FButton baseBtn,
      @NonNull ImageView baseImg) {
    this.rootView = rootView;
    this.baseBtn = baseBtn;
    this.baseImg = baseImg;
  }

  @NonNull
  public static FButtonImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the root is added with an explicit
    // addView after inflation.
    View root = inflater.inflate(R.layout.f_button_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FButtonImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // A null lookup breaks out here with id still set, so the code after the block reports that id
    // and never reaches the constructor.
    missingId: {
      id = R.id.baseBtn;
      FButton baseBtn = (FButton) ViewFinder.findChildViewById(rootView, id);
      if (baseBtn == null) {
        break missingId;
      }

      id = R.id.baseImg;
      ImageView baseImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (baseImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FButtonImageBinding((RelativeLayout) rootView, baseBtn, baseImg);
    }
    // Example: if baseBtn is found but baseImg is not, id is R.id.baseImg, and its full resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
