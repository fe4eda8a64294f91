/*
 * Data-binding class that maps a view tree onto the fields of PlayerControlsBinding and tracks
 * whether a rebind is pending. The two-argument constructor fills a 19-slot array through
 * mapBindings and viewIndexes. The three-argument constructor casts each slot to the type the
 * superclass constructor expects, keeps slot 0 as rootLayout and ends by marking everything dirty.
 * dirtyFlags is the only state, read and written under this object's lock by invalidateAll,
 * hasPendingBindings and executeBindings; with no variables or observed fields, executeBindings
 * only resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

public class ActivityPlayerBinding
        extends PlayerControlsBinding {
    /**
     * Null means mapBindings has no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() replaces this with 1.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        viewIndexes.put(2131363835, 1);
        viewIndexes.put(2131362669, 2);
        viewIndexes.put(2131362664, 3);
        viewIndexes.put(2131362878, 4);
        viewIndexes.put(2131362875, 5);
        viewIndexes.put(2131362874, 6);
        viewIndexes.put(2131363376, 7);
        viewIndexes.put(2131363375, 8);
        viewIndexes.put(2131363374, 9);
        viewIndexes.put(2131362420, 10);
        viewIndexes.put(2131362782, 11);
        viewIndexes.put(2131362757, 12);
        viewIndexes.put(2131363917, 13);
        viewIndexes.put(2131363899, 14);
        viewIndexes.put(2131362742, 15);
        viewIndexes.put(2131362743, 16);
        viewIndexes.put(2131363055, 17);
        viewIndexes.put(2131363888, 18);
    }

    public ActivityPlayerBinding(DataBindingComponent component, View root) {
        // 19 slots: slot 0 for the root and slots 1 to 18 from viewIndexes.
        this(component, root, mapBindings(component, root, 19, includes, viewIndexes));
    }

    public ActivityPlayerBinding(DataBindingComponent localDataBindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Slot 10
        // comes first, the three radio buttons are slots 9, 8 and 7 in that order, and slot 1 is
        // the fifteenth view argument.
        super(localDataBindingComponent, root, 0, (AppCompatButton) bindings[10], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[2], (Guideline) bindings[15], (Guideline) bindings[16], (Guideline) bindings[12], (Guideline) bindings[11], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4], (LottieAnimationView) bindings[17], (AppCompatRadioButton) bindings[9], (AppCompatRadioButton) bindings[8]
                , (AppCompatRadioButton) bindings[7], (AppCompatTextView) bindings[1], (PlayerView) bindings[18], (ConstraintLayout) bindings[14], (View) bindings[13]);
        // The root is slot 0, which viewIndexes never lists, and a root that is not a
        // ConstraintLayout fails this cast.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() comes last, after every field is assigned.
        invalidateAll();
    }

    /**
     * Sets dirtyFlags to 1 under the lock, then calls requestRebind() outside it.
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
            // Non-zero means pending, and only executeBindings brings the value back to 0.
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Clears every dirty bit, so hasPendingBindings() returns false until dirtyFlags is set again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and reports every variableId as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
