package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import br.org.ralretec.edu.data.model.garrenor.GarrenorCard;

public class GarrenorCardBinding2 extends GarrenorCardItemBinding {
    public static final A1.k_2.i_2 sIncludes;
    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final CardView mRootCard;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 5 must match the constructor casts: 1 card, 2 image, 3 and 5 text, 4 image
        // button.
        sViewsWithIds.put(2131362343, 1);
        sViewsWithIds.put(2131362346, 2);
        sViewsWithIds.put(2131362351, 3);
        sViewsWithIds.put(2131362352, 4);
        sViewsWithIds.put(2131362345, 5);
    }

    public GarrenorCardBinding2(A1.e_2 bindingComponent, View root) {
        // Size 6 is the root at index 0 plus the five mapped views.
        this(bindingComponent, root, A1.k_2.w(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public GarrenorCardBinding2(A1.e_2 bindingComponent, View root, Object[] bindings) {
        // Arguments are taken out of index order: index 5 is passed second, before indices 2, 3
        // and 4.
        super(bindingComponent, root, 0, (CardView) bindings[1], (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatImageButton) bindings[4]);
        // t() at the end of this constructor replaces this with 2.
        this.mDirtyFlags = -1;
        this.mRootCard = (CardView) bindings[0];
        this.mRootCard.setTag(null);
        B(root);
        t();
    }

    @Override
    public void setGarrenorCard(GarrenorCard garrenorCard) {
        // Stores the card in the inherited field and leaves mDirtyFlags as it is.
        this.garrenorCard = garrenorCard;
    }

    @Override
    public void j() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean r() {
        boolean z;
        synchronized (this) {
            // Any nonzero value counts as pending.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public void t() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        z();
    }
}
