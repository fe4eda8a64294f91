/*
 * Declares the data-binding base for a card that shows a result: the card, its container, a
 * button, an image button, an image and two texts as final fields, plus the mutable mResult.
 * Subclasses hand the views in through the constructor and implement setResult to store the
 * result.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult;

/**
 * Data-binding base that holds the garrenor card's views and its bound result. The generated
 * subclass fills the view fields from its bindings array.
 */
public abstract class GarrenorCardBindingBase2 extends ViewDataBinding {
    public final AppCompatButton button;
    public final CardView card;
    public final ConstraintLayout container;
    public final AppCompatImageButton image_button;
    public final AppCompatImageView image_image;
    /**
     * Public and not final, so it starts as null and changes only when something assigns it, such
     * as setResult.
     */
    public GarrenorCardResult mResult;
    public final AppCompatTextView subtitle_text;
    public final AppCompatTextView title_text;

    /**
     * Abstract so each subclass decides what storing a result does; GarrenorCardBindingImpl only
     * assigns mResult.
     */
    public abstract void setResult(@Nullable GarrenorCardResult cardResult);

    /**
     * bindingComponent, root and localFieldCount go straight to ViewDataBinding. The remaining
     * arguments become the view fields in the order button, card, title, image, subtitle, image
     * button, container.
     */
    public GarrenorCardBindingBase2(Object bindingComponent, View root, int localFieldCount, AppCompatButton appCompatButton, CardView cardView, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatImageButton appCompatImageButton, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, localFieldCount);
        this.button = appCompatButton;
        this.card = cardView;
        this.title_text = appCompatTextView;
        this.image_image = appCompatImageView;
        this.subtitle_text = appCompatTextView2;
        this.image_button = appCompatImageButton;
        this.container = constraintLayout;
    }
}
