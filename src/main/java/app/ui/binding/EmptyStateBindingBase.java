/*
 * Declares the typed binding for the empty-state layout: an abstract data-binding holder whose
 * icon and message views come from a subclass constructor, plus static bind overloads that ask the
 * data-binding runtime for the binding of R.layout.empty_state on a given view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.R;

/**
 * Data-binding holder for the empty-state row: an icon and a message. EmptyStateBinding is the
 * implementation the data-binding runtime creates for R.layout.empty_state.
 */
public abstract class EmptyStateBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView emptyListIcon;

    @NonNull
    public final TextView emptyListMessage;

    public EmptyStateBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView emptyListIcon, TextView emptyListMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyListIcon = emptyListIcon;
        this.emptyListMessage = emptyListMessage;
    }

    @NonNull
    public static EmptyStateBindingBase bind(@NonNull View view) {
        // Uses the process-wide default component, so the deprecated overload is only needed to
        // pass a component explicitly.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyStateBindingBase bind(@NonNull View view, Object component) {
        // The runtime returns a plain ViewDataBinding, and this cast throws ClassCastException if
        // the binding it produces for the view is not an EmptyStateBindingBase.
        return (EmptyStateBindingBase) ViewDataBinding.bind(component, view, R.layout.empty_state);
    }
}
