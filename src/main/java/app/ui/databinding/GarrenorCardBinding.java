/*
 * Holds the title, description, image and text-to-speech button views of a card layout, plus the
 * card they display. The constructor only stores the views it is given; a subclass's setCard
 * decides how the card reaches them.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCard;

public abstract class GarrenorCardBinding extends ViewDataBinding {
  public final AppCompatTextView description;

  public final AppCompatImageView image;

  public final AppCompatTextView title;

  public final AppCompatImageButton ttsButton;

  /**
   * Stays null until a subclass's setCard assigns it.
   */
  public GarrenorCard mCard;

  public GarrenorCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView description, AppCompatImageView image, AppCompatTextView title,
      AppCompatImageButton ttsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
    this.ttsButton = ttsButton;
  }

  public abstract void setCard(GarrenorCard card);
}
