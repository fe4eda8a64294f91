package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCard;

/**
 * Shared fields for the card binding. Subclasses supply setCard. GarrenorCardBinding stores the
 * card and marks its text for refresh.
 */
public abstract class GarrenorCardBindingBase extends ViewDataBinding {
  /**
   * May be null. GarrenorCardBinding then sets the text to null.
   */
  @Nullable
  public GarrenorCard mCard;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatImageButton closeButton;

  public GarrenorCardBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.iconView = iconView;
    this.bodyText = bodyText;
    this.closeButton = closeButton;
  }

  public abstract void setCard(@Nullable GarrenorCard card);
}
