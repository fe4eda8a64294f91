/*
 * Shows a title's description in a card layout built on guidelines. setTitle stores the title,
 * sets dirty bit 0x1 under the lock, notifies property id 1 and requests a rebind; the
 * constructor's invalidateAll sets bit 0x2. executeBindings copies and clears the bits under the
 * lock. When either bit is set, it writes the title's description, or null for a null title,
 * through TextViewBindingAdapter.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.data.model.math.MathTitle;

public class MathTitleGuidelineBindingImpl extends MathTitleGuidelineBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are found by id in slots 2 to 7: the start, end and top guidelines, the card, the
     * image and the card_bag layout. The root and the description, in slots 0 and 1, come from
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical_start, 2);
        sViewsWithIds.put(R.id.guideline_vertical_end, 3);
        sViewsWithIds.put(R.id.guideline_vertical_top, 4);
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.image_view, 6);
        sViewsWithIds.put(R.id.card_bag, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // pending rebind flags
    public long mDirtyFlags = -1;

    public MathTitleGuidelineBindingImpl(DataBindingComponent BindingComponent, View root) {
        // Eight slots, indices 0 to 7.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public MathTitleGuidelineBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // The layout argument receives slot 7, the card_bag view. The guidelines go in as end,
        // start, top, that is slots 3, 2, 4, to match the parent's parameter order.
        super(BindingComponent, root, 0
            , (CardView) bindings[5]
            , (ConstraintLayout) bindings[7]
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            , (Guideline) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root and the description were found by tag, so only they need their binding
        // tags cleared.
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

        // Example: flags of 2 from construction plus a setTitle before the first frame give 3, and
        // 3 & 0x3 = 3, so one write covers both requests.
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
        // Observers of property id 1 are called now, while the view update waits for the queued
        // rebind.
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
