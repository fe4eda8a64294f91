/*
 * Holds a dialog layout's button, two guidelines, icon and two text views for the data binding
 * library. The constructor receives these views already resolved. Both factory methods end in
 * ViewDataBinding.inflateInternal, and inflate supplies the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class DialogContentBinding extends ViewDataBinding {

  @NonNull

  public final AppCompatButton button;

  @NonNull

  public final Guideline guideline1;

  @NonNull

  public final Guideline guideline2;

  @NonNull

  public final AppCompatImageView icon;

  @NonNull

  public final AppCompatTextView title;

  @NonNull

  public final AppCompatTextView body;

	/**
	 * Hands the binding component, root view and local field count to ViewDataBinding, then stores
	 * the child views as given, with no lookup or null check here.
	 */
	public DialogContentBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,

          @NonNull AppCompatButton button, @NonNull Guideline guideline1,

          @NonNull Guideline guideline2, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title,

          @NonNull AppCompatTextView body) {

    super(_bindingComponent, _root, _localFieldCount);

    this.button = button;

    this.guideline1 = guideline1;

    this.guideline2 = guideline2;

    this.icon = icon;

    this.title = title;

    this.body = body;

  }



	@NonNull

  public static DialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,

          boolean attachToRoot) {

         // DataBindingUtil's default component is null unless one has been set, so a null
         // component is a normal case here.
         return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }



  @Deprecated

	@NonNull

  public static DialogContentBinding inflateWithComponent(@NonNull LayoutInflater inflater,

          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

         // inflateInternal attaches the layout to root only when attachToRoot is true; the cast
         // throws ClassCastException if the binding created for that layout is not of this type.
         return (DialogContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_content_2c8r, root, attachToRoot, component);

  }

}
