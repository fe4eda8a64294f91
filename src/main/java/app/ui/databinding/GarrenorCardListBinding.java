/*
 * Holds the description, title, image and text-to-speech button of a list card layout, for a
 * subclass that may bind a card to them. The constructor also receives the card view itself but
 * keeps it in no field, so callers can reach only these four views.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCard;

public abstract class GarrenorCardListBinding extends ViewDataBinding {
  public final AppCompatTextView description;

  public final AppCompatImageView image;

  public final AppCompatTextView title;

  public final AppCompatImageButton ttsButton;

  public GarrenorCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatTextView description, AppCompatImageView image, AppCompatTextView title,
      AppCompatImageButton ttsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
    this.ttsButton = ttsButton;
  }

  public abstract void setCard(GarrenorCard card);
}
