/*
 * Maps the seven child views of a result card layout into the parent's fields and runs binding
 * passes that only clear the dirty flags. setResult ignores its argument, so the views keep
 * whatever the layout or other callers put in them. The constructor's invalidateAll marks one pass
 * as pending, and hasPendingBindings reports true until that pass runs.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.data.model.garrenor.GarrenorCardResult;

public class GarrenorCardResultBindingImpl extends GarrenorCardResultBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 are all found by id, in this order: card, image, title layout, title, TTS
     * button, description, button. Slot 0 is the root card.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_card_image_view, 1);
        sViewsWithIds.put(R.id.card_image_view, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.card_title, 4);
        sViewsWithIds.put(R.id.card_tts_btn, 5);
        sViewsWithIds.put(R.id.card_description, 6);
        sViewsWithIds.put(R.id.card_button, 7);
    }
    // views
    public final CardView mboundView0;
    // pending rebind flags
    public long mDirtyFlags = -1;

    public GarrenorCardResultBindingImpl(DataBindingComponent BindingComponent, View root) {
        // Eight slots: the root and the seven views mapped by id.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public GarrenorCardResultBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not the slot order, which
        // is why slot 7, the button, comes first. If that order drifts from the parent's
        // parameters, the casts throw ClassCastException.
        super(BindingComponent, root, 0
            , (AppCompatButton) bindings[7]
            , (CardView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageButton) bindings[5]
            , (ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view reads the result, so the pass has nothing to write and only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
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
        // Bit 2 makes hasPendingBindings return true until the next pass clears it.
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setResult(GarrenorCardResult result) {
        // the layout binds nothing to the result
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No property id is declared here; callers use setResult, and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
