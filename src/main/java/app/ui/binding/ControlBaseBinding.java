/*
 * Holds the child views of one data-bound layout as public final fields, each set once in the
 * constructor. A subclass such as ControlBinding supplies the views and passes the binding
 * component, root view and field count unchanged to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ControlBaseBinding
extends ViewDataBinding {
    public final ConstraintLayout content;
    public final View divider;
    public final View item;
    public final ConstraintLayout itemLayout;
    public final AppCompatImageView separator;
    public final AppCompatTextView subtitle;
    public final View symbol;
    public final AppCompatTextView title;

    /**
     * After the three ViewDataBinding arguments, the views come in this order: symbol, separator,
     * title, subtitle, divider, item, content, itemLayout.
     */
    public ControlBaseBinding(Object bindingComponent, View view, int fieldCount, View view2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, View view3, View view4, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        super(bindingComponent, view, fieldCount);
        this.symbol = view2;
        this.separator = appCompatImageView;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
        this.divider = view3;
        this.item = view4;
        this.content = constraintLayout;
        this.itemLayout = constraintLayout2;
    }
}
