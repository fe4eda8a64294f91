/*
 * Concrete binding for the result card. A static table maps seven child view ids to slots in the
 * bindings array. The two-argument constructor has mapBindings fill an eight-slot array from that
 * table, and the three-argument constructor casts those slots into the base-class fields.
 * mDirtyFlags is the only binding state, and every access to it is synchronized on the instance:
 * invalidateAll sets it and asks for a rebind, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult;

/**
 * Data-binding implementation for the garrenor card. It maps views into the base class fields and
 * does no per-field binding work.
 */
public class GarrenorCardBindingImpl extends GarrenorCardBindingBase2 {
    /**
     * null tells mapBindings that this layout has no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final CardView mboundView0;
    /**
     * Nonzero means a rebind is pending. The constructor sets it to -1 and invalidateAll then sets
     * it to 2.
     */
    public long mDirtyFlags;

    static {
        // View ids mapped to their index in the bindings array
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 7 are assigned here; the constructor reads slot 0 as the root CardView.
        sparseIntArray.put(2131362343, 1);
        sViewsWithIds.put(2131362346, 2);
        sViewsWithIds.put(2131363780, 3);
        sViewsWithIds.put(2131362351, 4);
        sViewsWithIds.put(2131362352, 5);
        sViewsWithIds.put(2131362345, 6);
        sViewsWithIds.put(2131362342, 7);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending state without touching any view, so running bindings leaves the
            // views as they are.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true. requestRebind is called after the
            // lock is released.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public GarrenorCardBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 8 is the array size: slot 0 plus the seven ids in sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public GarrenorCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked. Slots are cast by
        // position; for example, slot 7 becomes button and slot 3 becomes container.
        super(dataBindingComponent, view, 0, (AppCompatButton) bindings[7], (CardView) bindings[1], (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatImageButton) bindings[5], (ConstraintLayout) bindings[3]);
        // -1 sets every flag bit. invalidateAll below then replaces it with 2 and schedules a
        // rebind.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // The plain tag is cleared first; setRootTag then links this binding to the root view so
        // the binding can be found from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setResult(@Nullable GarrenorCardResult cardResult) {
        // Only stores the value. No dirty flag is set and no rebind is requested, so the views do
        // not change when the result changes.
        this.mResult = cardResult;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No property id is declared here; callers use setResult, and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
