/*
 * Data-binding class built on SeekBarBinding, over a ConstraintLayout with buttons, a text view, a
 * VerticalSeekBar and a guideline. The first constructor collects views with mapBindings into an
 * array indexed through sViewsWithIds, and the second hands them to the superclass and marks the
 * binding dirty. invalidateAll sets mDirtyFlags and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.VerticalSeekBar;

public class VerticalSeekBarBinding extends SeekBarBinding {

    /**
     * Passed to mapBindings as null, so no included layouts are resolved.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings; e.g. R.id.slider goes to slot 5, which
     * the constructor casts to VerticalSeekBar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.duration, 2);
        sViewsWithIds.put(R.id.increase, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.slider, 5);
        sViewsWithIds.put(R.id.action, 6);
        sViewsWithIds.put(R.id.guideline, 7);
    }

    // Pending-rebind flags; zero once bindings have been executed.
    public long mDirtyFlags = -1L;

    public VerticalSeekBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, one more than the largest slot in sViewsWithIds, leaving slot 0 for
        // a view not keyed in that map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public VerticalSeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in slot order; e.g. bindings[3], for R.id.increase, is
        // passed as the AppCompatButton, and bindings[0] as the second ConstraintLayout; the 0
        // before them is the local field count.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[3]
                , (AppCompatImageButton) bindings[2]
                , (Guideline) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageButton) bindings[1]
                , (VerticalSeekBar) bindings[5]
        );
        // Clears the tag on the superclass field layoutBottom; setRootTag then links root to this
        // binding.
        this.layoutBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the initial -1L becomes 1 during construction; any
            // non-zero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings hold when
        // writing them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are set here; clearing the flags is the only effect, after which
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variableId is reported as accepted and the value is discarded; no flag is set and
        // no rebind is requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
