/*
 * Data binding for a player screen layout that holds one included control layout. The static
 * tables tell mapBindings where each of twenty slots comes from. Slot 2 is the included binding,
 * slots 3 to 19 are looked up by view id, and slots 0 and 1 are the root and the container that
 * hosts the include. The included binding, reached as playerControls, takes part in every
 * invalidate, pending check and binding pass of this binding. This binding writes no view values
 * of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

public class GarrenorTestBinding extends PlayerScreenBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static
    {
        // The included test button layout sits at binding index 2 inside view 1
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"button_dislexia_test"}, new int[]{2}, new int[]{2131558476});
        // Seventeen ids map to slots 3 through 19. None maps to slot 0, 1 or 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362801, 3);
        sViewsWithIds.put(2131362800, 4);
        sViewsWithIds.put(2131363794, 5);
        sViewsWithIds.put(2131362099, 6);
        sViewsWithIds.put(2131363793, 7);
        sViewsWithIds.put(2131362186, 8);
        sViewsWithIds.put(2131363302, 9);
        sViewsWithIds.put(2131363010, 10);
        sViewsWithIds.put(2131362264, 11);
        sViewsWithIds.put(2131363870, 12);
        sViewsWithIds.put(2131363859, 13);
        sViewsWithIds.put(2131363387, 14);
        sViewsWithIds.put(2131363752, 15);
        sViewsWithIds.put(2131363756, 16);
        sViewsWithIds.put(2131363753, 17);
        sViewsWithIds.put(2131363754, 18);
        sViewsWithIds.put(2131363755, 19);
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x2.
     */
    public  long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;

    public GarrenorTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public GarrenorTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared. The twenty slots go to the parent constructor in its
        // parameter order, not in slot order, so slot 2 arrives as a ControlBaseBinding and slot 9
        // as a PlayerView.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[6]
            , (ConstraintLayout) bindings[8]
            , (AppCompatImageButton) bindings[11]
            , (ControlBaseBinding) bindings[2]
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (ConstraintLayout) bindings[10]
            , (PlayerView) bindings[9]
            , (RecyclerView) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (AppCompatImageView) bindings[17]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[19]
            , (AppCompatTextView) bindings[16]
            , (Toolbar) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[12]
            );
        // Registers playerControls as a binding contained in this one. invalidateAll,
        // hasPendingBindings and executeBindings below all forward to it as well.
        setContainedBinding(this.playerControls);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also rebinds the included controls.
        playerControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (playerControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, because this binding sets no view values itself. The
            // included binding's work then runs through executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(playerControls);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
