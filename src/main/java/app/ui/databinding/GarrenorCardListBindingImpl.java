/*
 * Maps a list card layout's views into fields and runs binding passes that write nothing. The
 * constructor finds each child view by id, tags the root with this binding and calls
 * invalidateAll. executeBindings then only clears the dirty flags, so hasPendingBindings turns
 * false after the first pass.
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

public class GarrenorCardListBindingImpl extends GarrenorCardListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root card sits in slot 0 and every other view is found by id in slots 1 to 5. No child
     * depends on a binding tag, so only the root's tag is cleared below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_card_image_view, 1);
        sViewsWithIds.put(R.id.card_image_view, 2);
        sViewsWithIds.put(R.id.card_title, 3);
        sViewsWithIds.put(R.id.card_tts_btn, 4);
        sViewsWithIds.put(R.id.card_description, 5);
    }
    // views
    public final CardView mboundView0;
    // pending rebind flags
    public long mDirtyFlags = -1;

    public GarrenorCardListBindingImpl(DataBindingComponent BindingComponent, View root) {
        // Six slots hold the root plus the five views mapped by id.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public GarrenorCardListBindingImpl(DataBindingComponent BindingComponent, View root, Object[] bindings) {
        // Slot 1, the card view, goes to the parent constructor, which keeps no reference to it.
        super(BindingComponent, root, 0
            , (CardView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageButton) bindings[4]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no bound expression there is nothing to test the flags against, so clearing them is
        // the whole pass.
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
        // Sets a non-zero flag, so hasPendingBindings reports true until the requested pass runs.
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setCard(GarrenorCard card) {
        // the layout binds nothing to the card
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No property id is declared here; callers use setCard, and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
