/*
 * Shows a GarrenorCard's title in the card layout's body text. Calls to setCard and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits, clears them under the instance lock, and writes the title into bodyText, or null
 * when there is no card. The flags are the only state shared between the setters and the binding
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCard;

public class GarrenorCardBinding extends GarrenorCardBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // Three view ids map to binding-array slots 2 to 4. Slots 0 and 1, the root card and
        // bodyText, have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362346, 2);
        sViewsWithIds.put(2131362352, 3);
        sViewsWithIds.put(2131362345, 4);
    }

    /**
     * Bit 0x1 means the card changed and 0x2 requests a full refresh. The -1 is replaced by 0x2
     * when the constructor calls invalidateAll().
     */
    public  long mDirtyFlags = -1;
    @NonNull
    public final CardView mboundView0;

    public GarrenorCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GarrenorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are declared. The slots are handed over in the base
        // constructor's parameter order, so slot 1 becomes bodyText.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageButton) bindings[3]
            );
        this.bodyText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last and leaves the flags at 0x2, so the first pass writes bodyText even if no
        // card has been set; in that case the text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public void setCard(@Nullable GarrenorCard Card) {
        this.mCard = Card;
        synchronized(this) {
            // The lock pairs with executeBindings, which reads and clears the flags under the same
            // monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared while the lock is still held, so a setCard that arrives during
            // this pass sets a new bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        GarrenorCard card = mCard;
        String cardTitle = null;
        // The 0x3 mask matches either bit. After setCard alone the flags are 0x1, and 0x1 & 0x3 is
        // 1, so the title is read and written.
        if ((dirtyFlags & 0x3L) != 0) {
            cardTitle = (card != null) ? card.title : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.bodyText.setText(cardTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 1 is the property id setCard notifies; any other id sets nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setCard((GarrenorCard) variable);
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
