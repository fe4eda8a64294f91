/*
 * Shows a title's description in a card layout whose root ConstraintLayout wraps the card.
 * setTitle stores the title, sets bit 0x1 under the lock, notifies property id 1 and requests a
 * rebind; the constructor's invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the lock. Outside the lock it reads the description and writes it to the text view
 * whenever either bit was set.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.data.model.math.MathTitle;

public class MathTitleCardBindingImpl extends MathTitleCardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The card, the inner layout and the image are found by id in slots 2, 3 and 4. The root and
     * the description, in slots 0 and 1, come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.card_layout, 3);
        sViewsWithIds.put(R.id.image_view, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // pending rebind flags
    public long mDirtyFlags = -1;

    public MathTitleCardBindingImpl(DataBindingComponent BindingComponent, View root) {
        // Five slots, indices 0 to 4.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MathTitleCardBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // Slot 1, the description, is the last argument because the parent constructor lists it
        // last.
        super(BindingComponent, root, 0
            , (CardView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (AppCompatImageView) bindings[4]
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

        // Example: two setTitle calls before a frame leave the flags at 3 if the first pass has
        // not yet run, or at 1 otherwise. Either way there is a single write, and it uses the
        // second title.
        if ((dirtyFlags & 0x3L) != 0) {





                // A null title empties the text, because null is passed on to the adapter.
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
