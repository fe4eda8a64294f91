/*
 * Data-binding class that turns a mapped view tree into the fields of PlayerFragmentBinding and
 * tracks whether a rebind is pending. The two-argument constructor runs mapBindings over the root
 * with viewIndexes to fill a 16-slot array. The three-argument constructor casts those slots into
 * the superclass fields, keeps slot 0 as rootLayout and then marks everything dirty. dirtyFlags is
 * the only state, shared by invalidateAll, hasPendingBindings and executeBindings under this
 * object's lock; with no variables or observable fields, executeBindings has nothing to apply and
 * only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

public class ActivityDetailBinding
        extends PlayerFragmentBinding {
    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll() call replaces the value with 1.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        viewIndexes.put(2131362782, 1);
        viewIndexes.put(2131362757, 2);
        viewIndexes.put(2131363835, 3);
        viewIndexes.put(2131363581, 4);
        viewIndexes.put(2131362664, 5);
        viewIndexes.put(2131362880, 6);
        viewIndexes.put(2131362886, 7);
        viewIndexes.put(2131363580, 8);
        viewIndexes.put(2131363899, 9);
        viewIndexes.put(2131362742, 10);
        viewIndexes.put(2131362743, 11);
        viewIndexes.put(2131363055, 12);
        viewIndexes.put(2131363888, 13);
        viewIndexes.put(2131362420, 14);
        viewIndexes.put(2131363917, 15);
    }

    public ActivityDetailBinding(DataBindingComponent component, View root) {
        // Size 16 is slot 0 for the root plus the 15 slots, 1 to 15, listed in viewIndexes.
        this(component, root, mapBindings(component, root, 16, includes, viewIndexes));
    }

    public ActivityDetailBinding(DataBindingComponent localDataBindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass constructor's parameter order, not in index order: slot 14
        // becomes actionButton and slot 1 becomes bottomGuideline. A localFieldCount of 0 fits
        // onFieldChange having no fields to watch.
        super(localDataBindingComponent, root, 0, (AppCompatButton) bindings[14], (ConstraintLayout) bindings[5], (Guideline) bindings[10], (Guideline) bindings[11], (Guideline) bindings[2], (Guideline) bindings[1], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], (LottieAnimationView) bindings[12]
                , (AppCompatSeekBar) bindings[8], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[3], (PlayerView) bindings[13], (ConstraintLayout) bindings[9], (View) bindings[15]);
        // Slot 0 has no viewIndexes entry, and the cast needs the mapped root to be a
        // ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, once every field is assigned.
        invalidateAll();
    }

    /**
     * dirtyFlags becomes 1 under the lock; requestRebind() is called outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts, so both the initial -1 and the 1 set by invalidateAll
            // report pending.
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Clears all dirty bits, so hasPendingBindings() reports false until dirtyFlags is set again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored, and every variableId is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
