/*
 * Writes an option's description into its card layout's text view. setOption stores the option,
 * sets dirty bit 0x1 under the lock, notifies property id 4 and asks for a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears the bits under the lock. If either bit
 * was set, it reads getDescription from the option and passes the result to
 * TextViewBindingAdapter.setText.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.data.model.math.MathOption;

public class MathOptionBindingImpl extends MathOptionBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image is found by id, in slot 2. The root in slot 0 and the description in slot 1
     * come from their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_image_view, 2);
    }
    // views
    public final CardView mboundView0;
    // pending rebind flags
    public long mDirtyFlags = -1;

    public MathOptionBindingImpl(DataBindingComponent BindingComponent, View root) {
        // Three slots: root, description and image.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MathOptionBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        super(BindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // Both views found by tag have their binding tags removed once they are held in fields.
        this.description.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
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
        java.lang.String optionDescription = null;
        MathOption option = mOption;

        // Example: after construction the flags are 2, and a setOption before the frame makes them
        // 3. Either value gives a non-zero result when masked with 0x3, so one pass covers both
        // requests.
        if ((dirtyFlags & 0x3L) != 0) {





                // A null option sends null text to the adapter, which empties the view.
                if (option != null) {
                    // read option.description
                    optionDescription = option.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.description, optionDescription);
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
    public void setOption(MathOption option) {
        this.mOption = option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for property id 4 on this binding hear of the change before the
        // rebind is queued.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 4 is the property id setOption notifies; any other id sets nothing.
        boolean variableSet = true;
        if (4 == variableId) {
            setOption((MathOption) variable);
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
