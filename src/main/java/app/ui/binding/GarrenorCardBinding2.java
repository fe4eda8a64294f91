/*
 * Binds a card layout that shows a GarrenorCard through the data-binding framework. The short
 * constructor maps the view tree into a six-slot array using `sViewsWithIds`. The long constructor
 * passes slots 1 to 5 to the superclass and keeps slot 0 as the root card. `mDirtyFlags` is read
 * and written while synchronized on this: `invalidateAll` sets it to 2 and requests a rebind,
 * `executeBindings` clears it, and `hasPendingBindings` reports whether it is nonzero. Setting the
 * card only stores it, and `executeBindings` writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCard;

public class GarrenorCardBinding2 extends GarrenorCardItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final CardView mRootCard;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131362346, 2);
        sViewsWithIds.put(2131362351, 3);
        sViewsWithIds.put(2131362352, 4);
        sViewsWithIds.put(2131362345, 5);
    }

    public GarrenorCardBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root, and indexes 1 to 5 are the ids registered in
        // sViewsWithIds. A null sIncludes means the layout has no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public GarrenorCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in the order 1, 5, 2, 3, 4, not in index order.
        // Changing either this order or the indexes in sViewsWithIds would hand the wrong view to
        // a parameter of the same type.
        super(bindingComponent, root, 0, (CardView) bindings[1], (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatImageButton) bindings[4]);
        // invalidateAll() at the end of this constructor replaces this with 2.
        this.mDirtyFlags = -1;
        // Slot 0 is the root card; its tag is cleared before setRootTag records this binding on
        // the root.
        this.mRootCard = (CardView) bindings[0];
        this.mRootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setGarrenorCard(GarrenorCard garrenorCard) {
        // Only stores the card: it neither marks mDirtyFlags nor calls requestRebind, so no rebind
        // is triggered by this call.
        this.garrenorCard = garrenorCard;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written inside the lock, and requestRebind is called after the lock is
            // released.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No property id is declared here; callers use setGarrenorCard, and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
