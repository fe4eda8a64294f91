package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.R;

/**
 * Data-binding implementation of {@link EmptyStateBindingBase}.
 */
public class EmptyStateBinding extends EmptyStateBindingBase {
    /**
     * Passed to mapBindings as the include table. It is null, so no included layouts are declared.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 has no entry; it is rootLayout, which the constructor reads directly. The message is
     * slot 1 and the icon is slot 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with all bits set, so hasPendingBindings() stays true until executeBindings() clears it.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.empty_list_message, 1);
        viewIdMap.put(R.id.empty_list_icon, 2);
    }

    public EmptyStateBinding(DataBindingComponent component, View rootView) {
        // Array length 3 covers slots 0 through 2.
        this(component, rootView, mapBindings(component, rootView, 3, includes, viewIdMap));
    }

    // Clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    // Marks the binding as dirty before requestRebind() runs.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public EmptyStateBinding(
            DataBindingComponent component,
            View rootView,
            Object[] bindings) {
        // The icon (slot 2) precedes the message (slot 1) to match the base constructor's
        // parameter order.
        super(
                component,
                rootView,
                0,
                (ImageView) bindings[2],
                (TextView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored, and every call returns true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
