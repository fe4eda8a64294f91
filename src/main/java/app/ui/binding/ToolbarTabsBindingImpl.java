/*
 * Implements the ToolbarTabsBinding data binding for toolbar_tabs. The constructor maps the
 * inflated tree into an array of eleven slots, passes the views to the superclass and links the
 * included search binding. Rebinding is driven by mDirtyFlags, which invalidateAll sets and
 * executeBindings clears, and by the included dataHolder binding, whose changes onFieldChange
 * reports. With no binding expressions, executing bindings only clears the flags and forwards to
 * dataHolder.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import br.org.ralretec.edu.R;

/**
 * The ToolbarTabsBinding the data-binding runtime creates for toolbar_tabs. Like
 * ListFormBindingImpl it binds no variables; its one observed field is the included search row,
 * dataHolder.
 */
public class ToolbarTabsBindingImpl extends ToolbarTabsBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included toolbar_search row and 2 to 10 the ids below.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_search"},
            new int[] {1},
            new int[] {R.layout.toolbar_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.inputLayout, 5);
        sViewsWithIds.put(R.id.searchInput, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.list, 9);
        sViewsWithIds.put(R.id.fab, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Starts with every bit set; invalidateAll in the constructor replaces it with 0x2.
    public long mDirtyFlags = -1;

    public ToolbarTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to the superclass is the number of observed fields, matching the single case in
     * onFieldChange.
     */
    public ToolbarTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ToolbarTabsBinding's constructor order, not slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (app.ui.binding.ToolbarSearchBinding) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Registers this binding as the one containing dataHolder, so the included binding's
        // rebinds go through this binding.
        setContainedBinding(this.dataHolder);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root. setRootTag then stores this binding
        // on the root so it can be retrieved from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit; bit 0x1 is set only by onChangeDataHolder.
                mDirtyFlags = 0x2L;
        }
        dataHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, so a caller that waits
        // on this method also waits for dataHolder.
        if (dataHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every call returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is dataHolder, the only observed field.
                return onChangeDataHolder((app.ui.binding.ToolbarSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHolder(app.ui.binding.ToolbarSearchBinding DataHolder, int fieldId) {
        // Only the whole-object notification BR._all marks dataHolder dirty. Changes to single
        // properties return false and leave the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because no expression here depends on
            // them. The only work left is running dataHolder's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(dataHolder);
    }
}
