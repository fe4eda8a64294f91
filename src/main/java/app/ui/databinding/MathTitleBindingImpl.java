/*
 * Shows a title's description in a layout whose root is itself the bound ConstraintLayout.
 * setTitle stores the title, sets bit 0x1 under the lock, notifies property id 1 and requests a
 * rebind; the constructor's invalidateAll sets bit 0x2. Each executeBindings pass then reads the
 * description and writes it through TextViewBindingAdapter, which leaves the view alone when the
 * text has not changed.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.data.model.math.MathTitle;
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView;

public class MathTitleBindingImpl extends MathTitleBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The card layout and the image are found by id in slots 2 and 3. The root in slot 0 and the
     * description in slot 1 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.target_card_layout, 2);
        sViewsWithIds.put(R.id.target_card_image_view, 3);
    }
    // pending rebind flags
    public long mDirtyFlags = -1;

    public MathTitleBindingImpl(DataBindingComponent BindingComponent, View root) {
        // Four slots: root, description, card layout and image.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MathTitleBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // Slot 0 goes straight into rootLayout, so this class keeps no separate root field, unlike
        // the bindings whose root is a card.
        super(BindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (SizeAwareTextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // The two views found by tag lose their binding tags before the root is tagged with this
        // binding.
        this.description.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flags are copied and cleared under the lock, and the view is written outside it. Bits 0x1
     * from setTitle and 0x2 from invalidateAll both refill the description. A null title passes
     * null to TextViewBindingAdapter.setText.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleDescription = null;
        MathTitle title = mTitle;

        if ((dirtyFlags & 0x3L) != 0) {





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

    /**
     * Replaces the flags with 2 instead of OR-ing into them. The result is still non-zero and
     * falls inside the 0x3 mask, so the description is rewritten.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(MathTitle title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The other title bindings in this package notify the same property id 1 from their
        // setTitle.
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
