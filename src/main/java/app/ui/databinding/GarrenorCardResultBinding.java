/*
 * Holds the views of a result card layout: an action button, a description, an image, a title and
 * a text-to-speech button, for a subclass that binds a result to them through setResult. The
 * constructor also receives the card view and the title's constraint layout but stores neither, so
 * only these five views are reachable.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult;

public abstract class GarrenorCardResultBinding extends ViewDataBinding {
  public final AppCompatButton cardButton;

  public final AppCompatTextView description;

  public final AppCompatImageView image;

  public final AppCompatTextView title;

  public final AppCompatImageButton ttsButton;

  public GarrenorCardResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cardButton, CardView card, AppCompatTextView description,
      AppCompatImageView image, AppCompatTextView title, AppCompatImageButton ttsButton,
      ConstraintLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardButton = cardButton;
    this.description = description;
    this.image = image;
    this.title = title;
    this.ttsButton = ttsButton;
  }

  public abstract void setResult(GarrenorCardResult result);
}
