/*
 * Shows a title's description in an item layout made of left and right halves and a filling-hole
 * area. setTitle stores the title, sets dirty bit 0x1 under the lock, notifies property id 1 and
 * requests a rebind, while the constructor's invalidateAll sets bit 0x2. executeBindings takes and
 * clears both bits under the lock. If either was set, it writes the description outside the lock.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.data.model.math.MathTitle;

public class Model52ItemBindingImpl extends Model52ItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The left layout, image, right layout and filling hole are found by id in slots 2 to 5. The
     * root and the description, in slots 0 and 1, come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.model52_item_left_layout, 2);
        sViewsWithIds.put(R.id.model52_item_image, 3);
        sViewsWithIds.put(R.id.model52_item_right_layout, 4);
        sViewsWithIds.put(R.id.model52_item_filling_hole, 5);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // pending rebind flags
    public long mDirtyFlags = -1;

    public Model52ItemBindingImpl(DataBindingComponent BindingComponent, View root) {
        // Six slots, indices 0 to 5.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public Model52ItemBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // Slots 2 and 4, the left and right layouts, reach the parent constructor but are stored
        // nowhere.
        super(BindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleDescription = null;
        MathTitle title = mTitle;

        // Example: if setTitle runs twice before a frame, the flags end at 0x1 or 0x3. The
        // description is written once, with the second title.
        if ((dirtyFlags & 0x3L) != 0) {





                // A null title leaves titleDescription null, which empties the text view.
                if (title != null) {
                    // read title.description
                    titleDescription = title.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.description, titleDescription);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(MathTitle title) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 1 is the property id setTitle notifies; any other id sets nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setTitle((MathTitle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
