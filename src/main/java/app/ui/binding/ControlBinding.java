package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ControlBinding
extends ControlBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    // child view ids and their slots in the bound views array
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so child ids take slots 1 to 8. For example, 2131362146
        // lands in slot 1, which the second constructor hands over as symbol.
        sViewsWithIds.put(2131362146, 1);
        sViewsWithIds.put(2131362241, 2);
        sViewsWithIds.put(2131362908, 3);
        sViewsWithIds.put(2131362590, 4);
        sViewsWithIds.put(2131362253, 5);
        sViewsWithIds.put(2131363643, 6);
        sViewsWithIds.put(2131362252, 7);
        sViewsWithIds.put(2131362589, 8);
    }

    public ControlBinding(DataBindingComponent bindingComponent, View view) {
        // The 9 must stay one more than the highest slot in sViewsWithIds, or the array built here
        // has no room for slot 8.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Resets every flag bit while holding the same lock that hasPendingBindings and invalidateAll use.
        synchronized (this) {
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever any bit is set, so both -1 and 1 count as dirty.
        synchronized (this) {
            long flags = this.mDirtyFlags;
            long clean = 0L;
            boolean isClean = flags == clean;
            if (!isClean) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the flag write is locked; requestRebind is called after the lock is released.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public ControlBinding(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The argument order decides which field gets which slot, not the slot numbers. For
        // example, slot 7 becomes title and slot 5 becomes subtitle.
        super(bindingComponent, view, 0, (View)boundViews[1], (AppCompatImageView)boundViews[2], (AppCompatTextView)boundViews[7], (AppCompatTextView)boundViews[5], (View)boundViews[8], (View)boundViews[4], (ConstraintLayout)boundViews[3], (ConstraintLayout)boundViews[6]);
        // Starts as -1, all bits set, but the invalidateAll call below replaces it with 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)boundViews[0];
        this.mboundView0.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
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
