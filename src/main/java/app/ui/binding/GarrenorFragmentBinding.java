/*
 * Concrete data binding for a fragment screen that extends ProfileScreenBinding and contains one
 * included card binding, mBinding2. The constructor maps the 43 view slots of the root through
 * mapBindings using sIncludes and sViewsWithIds, passes the typed slots to the superclass, clears
 * the tags of three container layouts and calls invalidateAll. After that, the dirty flags and the
 * included card move together: invalidateAll marks both and requests a rebind, executeBindings
 * clears the flags and runs the card's bindings, and hasPendingBindings reports true while either
 * side is still dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.databinding.GarrenorCardResultBinding;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.PaddinglessRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class GarrenorFragmentBinding extends ProfileScreenBinding {
    /**
     * The count 43 matches the slot count given to mapBindings, covering indexes 0 to 42.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(43);
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 are the tagged container layouts
     * and slot 4 is the include, so the ids here take slot 3 and then slots 5 to 42.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public final ConstraintLayout mboundView1;
    public final ConstraintLayout mboundView2;
    /**
     * Bit mask of pending work, guarded by synchronized(this); zero means there is nothing left to
     * bind.
     */
    public long mDirtyFlags;

    static {
        // Slot 2 receives the included card layout at index 4. The constructor casts that index to
        // GarrenorCardResultBinding, so both places must agree.
        sIncludes.setIncludes(2, new String[]{"fragment_garrenor_card_result_adapter"}, new int[]{4}, new int[]{R.layout.fragment_garrenor_card_result_adapter});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_item, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.button_header, 8);
        sViewsWithIds.put(R.id.button_continue, 9);
        sViewsWithIds.put(R.id.mini_garrenor_header_divider, 10);
        sViewsWithIds.put(R.id.pronunciation_button, 11);
        sViewsWithIds.put(R.id.hand_pronunciation_guide_divider, 12);
        sViewsWithIds.put(R.id.garrenor_divider_button, 13);
        sViewsWithIds.put(R.id.hand_pronunciation_button, 14);
        sViewsWithIds.put(R.id.garrenor_describe_button, 15);
        sViewsWithIds.put(R.id.hand_pronunciation_guide_description, 16);
        sViewsWithIds.put(R.id.garrenor_divider_mathematic, 17);
        sViewsWithIds.put(R.id.garrenor_calculate_button, 18);
        sViewsWithIds.put(R.id.phase_textview, 19);
        sViewsWithIds.put(R.id.progress_layout, 20);
        sViewsWithIds.put(R.id.garrenor_progress_bar, 21);
        sViewsWithIds.put(R.id.garrenor_progress_description, 22);
        sViewsWithIds.put(R.id.card_icon_garrenor_layout, 23);
        sViewsWithIds.put(R.id.garrenor_close_progress_button, 24);
        sViewsWithIds.put(R.id.layout_result, 25);
        sViewsWithIds.put(R.id.label_score_box, 26);
        sViewsWithIds.put(R.id.layout_result_title, 27);
        sViewsWithIds.put(R.id.close_result_button, 28);
        sViewsWithIds.put(R.id.titles_progress_adapter_recycle_view, 29);
        sViewsWithIds.put(R.id.adaptations_progress_bar, 30);
        sViewsWithIds.put(R.id.adaptations_progress_description, 31);
        sViewsWithIds.put(R.id.card_icon_adaptation_layout, 32);
        sViewsWithIds.put(R.id.adaptations_adapter_recycle_view, 33);
        sViewsWithIds.put(R.id.card_icon_chart, 34);
        sViewsWithIds.put(R.id.card_icon_support_image, 35);
        sViewsWithIds.put(R.id.card_icon_teacher_help, 36);
        sViewsWithIds.put(R.id.card_icon_layout, 37);
        sViewsWithIds.put(R.id.lexical_icon_image, 38);
        sViewsWithIds.put(R.id.number_icon_image, 39);
        sViewsWithIds.put(R.id.speed_icon_image, 40);
        sViewsWithIds.put(R.id.read_text_icon_image, 41);
        sViewsWithIds.put(R.id.simple_cards_layout, 42);
    }

    public GarrenorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an Object array of 43 entries, indexed by the slots declared in the
        // static block, and the three-argument constructor reads it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    public GarrenorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count passed up is 1. Slot 3 may be absent, and in that case the card
        // item argument is null rather than a CardItemBinding.bind result.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[6], (AppCompatTextView) bindings[37], (AppCompatImageView) bindings[34], bindings[3] != null ? CardItemBinding.bind((View) bindings[3]) : null, (AppCompatTextView) bindings[35], (AppCompatImageButton) bindings[36], (CardView) bindings[9], (ConstraintLayout) bindings[8], (GarrenorCardResultBinding) bindings[4], (AppCompatImageView) bindings[21], (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[22], (AppCompatImageButton) bindings[23], (CardView) bindings[33], (ConstraintLayout) bindings[20], (ProgressBar) bindings[19], (TextView) bindings[31], (LinearLayout) bindings[30], (PaddinglessRecyclerView) bindings[32], (ConstraintLayout) bindings[25], (PaddinglessRecyclerView) bindings[29], (TextView) bindings[27], (ConstraintLayout) bindings[26], (AppCompatImageButton) bindings[28], (ConstraintLayout) bindings[38], (AppCompatImageView) bindings[40], (AppCompatImageView) bindings[41], (AppCompatImageView) bindings[42], (AppCompatTextView) bindings[39], (Toolbar) bindings[7], (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[15], (View) bindings[11], (View) bindings[12], (View) bindings[16], (View) bindings[14]);
        // Starts with all bits set. The call to invalidateAll() at the end replaces this with 2.
        this.mDirtyFlags = -1;
        // Registers mBinding2 as contained in this binding, so rebind requests from the card go
        // through this binding.
        setContainedBinding(this.mBinding2);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags on slots 0 to 2 removes the binding markers that mapBindings read from
        // the layout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding as the root view's tag so the root can be traced back to it.
        setRootTag(root);
        invalidateAll();
    }

    // Clears the dirty flags and runs the pending bindings of the included card.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag reset is under the lock; the card's bindings run after the lock is
            // released.
            this.mDirtyFlags = 0;
        }
        // Nothing of this binding's own is set here; all view work is delegated to the included
        // card.
        executeBindingsOn(this.mBinding2);
    }

    // True while this binding or the included card still has pending bindings.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero mask, such as the 2 set by invalidateAll, answers true without asking
            // the card.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this lock, for the same reason as in executeBindings().
        if (this.mBinding2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Marks everything dirty, including the included card, and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit this class sets, and executeBindings clears it back to 0.
            this.mDirtyFlags = 2;
        }
        // Invalidating the card as well keeps hasPendingBindings true until the next
        // executeBindings also runs the card.
        this.mBinding2.invalidateAll();
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
