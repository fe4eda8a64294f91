/*
 * Abstract data binding for the toolbar_search layout, holding two TextViews; both bind overloads
 * end in ViewDataBinding.bind with that layout id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import br.org.ralretec.edu.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ToolbarSearchBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;

    public ToolbarSearchBinding(Object component, View root, int localFieldCount, TextView firstText, TextView secondText) {
        super(component, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the component to the deprecated overload.
     */
    public static ToolbarSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarSearchBinding bind(View view, Object component) {
        // The result is cast to ToolbarSearchBinding, so the binding produced for toolbar_search
        // must be of this type or a subclass.
        return (ToolbarSearchBinding) ViewDataBinding.bind(component, view, R.layout.toolbar_search);
    }
}
