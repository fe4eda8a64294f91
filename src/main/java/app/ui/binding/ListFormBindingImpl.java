/*
 * Concrete data binding for list_form that declares no variables of its own. It maps the inflated
 * tree into twelve slots and forwards rebinding to the included ToolbarSearchBinding. The static
 * tables tell mapBindings which slot each id and include goes to, and the three-argument
 * constructor casts those slots into ListFormBinding's fields. mDirtyFlags, guarded by
 * synchronized(this), records pending work: invalidateAll sets it, a whole-object change of the
 * include ORs in a bit, and executeBindings clears it before rebinding the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import br.org.ralretec.edu.R;

public class ListFormBindingImpl extends ListFormBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: index 0 is the root, index 1 the include, and indexes 2 to 11 the views
        // listed in sViewsWithIds.
        sIncludes = new IncludedLayouts(12);
        // The include empty_kids under the root (index 0) goes to slot 1. It is matched by the
        // name of its layout, R.layout.toolbar_search.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_search"},
            new int[] {1},
            new int[] {R.layout.toolbar_search});
        // Slot numbers here must match the casts in the constructor below; for example, R.id.fab
        // lands in slot 11 and is cast to FloatingActionButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.form_content, 4);
        sViewsWithIds.put(R.id.inputLayout, 5);
        sViewsWithIds.put(R.id.input, 6);
        sViewsWithIds.put(R.id.form_title, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.checkBox, 9);
        sViewsWithIds.put(R.id.item_list, 10);
        sViewsWithIds.put(R.id.fab, 11);
    }
    /**
     * Starts at -1, all bits set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ListFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the twelve-slot array that the other
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ListFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.CheckBox) bindings[9]
            , (app.ui.binding.ToolbarSearchBinding) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Registers emptyKids as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.emptyKids);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout. setRootTag then stores
        // this binding on root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any earlier bits, such as 0x1 from
                // onChangeEmptyKids, are replaced by 0x2.
                mDirtyFlags = 0x2L;
        }
        emptyKids.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; only when the flags are zero is the include
            // also asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyKids.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 is handled; any other id returns false and marks nothing dirty.
            case 0 :
                return onChangeEmptyKids((app.ui.binding.ToolbarSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyKids(app.ui.binding.ToolbarSearchBinding EmptyKids, int fieldId) {
        // Only BR._all, meaning the whole object changed, sets bit 0x1 and returns true; any
        // specific property id is ignored.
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
            // Flags are cleared under the lock before the include is rebound, so a change arriving
            // during executeBindingsOn sets new bits instead of being wiped out.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyKids);
    }
}
