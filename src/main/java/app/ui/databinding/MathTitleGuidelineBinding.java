/*
 * Holds the views of a title layout built on guidelines: a card view, a constraint layout, an
 * image and a description, plus the title they show. The constructor also receives the start, end
 * and top guidelines but keeps none of them, so the guidelines cannot be reached through this
 * binding. getTitle returns the title the subclass last assigned, or null before any.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.math.MathTitle;

public abstract class MathTitleGuidelineBinding extends ViewDataBinding {
  public final CardView cardView;

  public final AppCompatTextView description;

  public final AppCompatImageView image;

  public final ConstraintLayout layout;

  public MathTitle mTitle;

  public MathTitleGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout layout, Guideline guidelineVerticalEnd,
      Guideline guidelineVerticalStart, Guideline guidelineVerticalTop, AppCompatImageView image,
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
