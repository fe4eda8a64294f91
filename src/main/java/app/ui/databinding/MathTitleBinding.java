/*
 * Holds a title layout's root and card constraint layouts, its image and its size-aware
 * description view, together with the title they display. The constructor's layout argument is
 * stored as cardLayout. getTitle returns whatever the subclass's setTitle last assigned, or null
 * before any call.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.math.MathTitle;
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView;

public abstract class MathTitleBinding extends ViewDataBinding {
  public final SizeAwareTextView description;

  public final AppCompatImageView image;

  public final ConstraintLayout cardLayout;

  public final ConstraintLayout rootLayout;

  public MathTitle mTitle;

  public MathTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, ConstraintLayout layout, SizeAwareTextView description,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.cardLayout = layout;
    this.description = description;
    this.rootLayout = rootLayout;
  }

  public MathTitle getTitle() {
    return mTitle;
  }

  public abstract void setTitle(MathTitle title);
}
