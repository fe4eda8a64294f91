/*
 * Holds an item layout's filling-hole layout, image and description, plus the title shown in it.
 * The constructor also receives the left and right layouts but keeps neither, so only the three
 * stored views are reachable from this binding.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.math.MathTitle;

public abstract class Model52ItemBinding extends ViewDataBinding {
  public final AppCompatTextView description;

  public final AppCompatImageView image;

  public final ConstraintLayout fillingHole;

  public MathTitle mTitle;

  public Model52ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fillingHole, AppCompatImageView image, ConstraintLayout layoutLeft,
      ConstraintLayout layoutRight, AppCompatTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fillingHole = fillingHole;
    this.image = image;
    this.description = description;
  }

  public abstract void setTitle(MathTitle title);
}
