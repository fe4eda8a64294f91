/*
 * Abstract data-binding class for a card item. It keeps typed references to a CardView with a
 * title, an icon, a description and an image button, plus a GarrenorCard variable that concrete
 * subclasses fill in through setGarrenorCard.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCard;

/**
 * The constructor leaves garrenorCard null. Setting it is left to subclasses through
 * setGarrenorCard.
 */
public abstract class GarrenorCardItemBinding extends ViewDataBinding {
    public final AppCompatTextView descriptionText;
    public final AppCompatImageButton actionButton;
    public final AppCompatImageView iconImage;
    public final CardView cardView;
    public final AppCompatTextView titleText;
    public GarrenorCard garrenorCard;

    public abstract void setGarrenorCard(GarrenorCard garrenorCard);

    public GarrenorCardItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatTextView descriptionText, AppCompatImageButton actionButton) {
        // root and localFieldCount go to ViewDataBinding. The view fields are only stored here, so
        // a null argument stays null.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
    }
}
