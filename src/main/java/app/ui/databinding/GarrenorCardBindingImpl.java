/*
 * Shows a card's title in its card layout. setCard stores the card, sets dirty bit 0x1 under the
 * instance lock and asks for a rebind. The later executeBindings pass takes and clears the bits
 * under the same lock, then writes the title outside it. The constructor maps the views, clears
 * their binding tags and calls invalidateAll, so a first pass always runs.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.data.model.garrenor.GarrenorCard;

public class GarrenorCardBindingImpl extends GarrenorCardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: image 2, TTS button 3, description 4. Slots 0
     * and 1 are not listed, so mapBindings fills the root card and the title from their binding
     * tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_image_view, 2);
        sViewsWithIds.put(R.id.card_tts_btn, 3);
        sViewsWithIds.put(R.id.card_description, 4);
    }
    // views
    public final CardView mboundView0;
    // pending rebind flags
    public long mDirtyFlags = -1;

    public GarrenorCardBindingImpl(DataBindingComponent BindingComponent, View root) {
        // Five slots, indices 0 to 4, one for each view the constructor reads.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GarrenorCardBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        super(BindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageButton) bindings[3]
            );
        // The title and the root were found through their binding tags, and these calls remove
        // those tags once the views are held in fields.
        this.title.setTag(null);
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
        java.lang.String cardTitle = null;
        GarrenorCard card = mCard;

        // Example: setCard called right after construction makes the flags 2 | 1 = 3. Then 3 & 0x3
        // is non-zero, so the title is written once for both requests.
        if ((dirtyFlags & 0x3L) != 0) {





                // A null card leaves cardTitle null, and a TextView shows null text as empty.
                if (card != null) {
                    // read card.title
                    cardTitle = card.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.title.setText(cardTitle);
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
    public void setCard(GarrenorCard card) {
        this.mCard = card;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 2 is the property id setCard notifies; any other id sets nothing.
        boolean variableSet = true;
        if (2 == variableId) {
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
