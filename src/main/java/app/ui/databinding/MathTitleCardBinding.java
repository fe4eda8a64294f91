/*
 * Holds a title card layout's card view, its inner constraint layout, its image and its
 * description, together with the title they display. The constructor stores each view argument in
 * the field of the same role. getTitle returns the title the subclass's setTitle last assigned, or
 * null before any call.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.math.MathTitle;

public abstract class MathTitleCardBinding extends ViewDataBinding {
  public final CardView cardView;

  public final AppCompatTextView description;

  public final AppCompatImageView image;

  public final ConstraintLayout layout;

  public MathTitle mTitle;

  public MathTitleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout layout, AppCompatImageView image,
      AppCompatTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.layout = layout;
    this.image = image;
    this.description = description;
  }

  public MathTitle getTitle() {
    return mTitle;
  }

  public abstract void setTitle(MathTitle title);
}
