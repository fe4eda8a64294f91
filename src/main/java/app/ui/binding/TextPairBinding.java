/*
 * Serves as the abstract data-binding base holding a title and a subtitle TextView, which
 * RelativeTextBinding extends. `bind` wraps an existing view by calling ViewDataBinding.bind with
 * the default component and casting the result to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Subclasses pass the title first and the subtitle second; both are TextViews, so reversing
     * them compiles but swaps the fields.
     */
    public TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static TextPairBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextPairBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast fails if the binding registered for this layout is not a TextPairBinding.
        return (TextPairBinding) ViewDataBinding.bind(bindingComponent, view, 2131558538);
    }
}
