/*
 * Holds an option layout's image and description views plus the option shown in them, and offers a
 * static way to wrap a view that already exists. inflate takes an existing root view and passes it
 * to bind with the default binding component. bind then resolves the binding registered for the
 * item_model35_options layout and casts the result to this type.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.data.model.math.MathOption;

public abstract class MathOptionBinding extends ViewDataBinding {
  public final TextView description;

  public final ImageView image;

  public MathOption mOption;

  public MathOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.description = description;
  }

  public abstract void setOption(MathOption option);

  public static MathOptionBinding inflate(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MathOptionBinding bind(View root, Object component) {
    return (MathOptionBinding) ViewDataBinding.bind(component, root, R.layout.item_model35_options);
  }
}
