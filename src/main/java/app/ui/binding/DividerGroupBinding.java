/*
 * Binds the seven child views of a divider group whose root is a ConstraintLayout: six plain View
 * dividers and one Guideline. bind looks them up in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The class offers only bind, with no
 * inflate or getRoot, so it is applied to a view tree that already exists, and the root is reached
 * through the rootView field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class DividerGroupBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final View divider3;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider4;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    /**
     * Arguments arrive in lookup order (divider, divider2, divider3, guideline, divider4 and so
     * on), while the fields are declared in a different order; only the names connect each
     * argument to its field.
     */
    public DividerGroupBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
        @NonNull View divider2, @NonNull View divider3, @NonNull Guideline guideline,
        @NonNull View divider4, @NonNull View divider5, @NonNull View divider6) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.guideline = guideline;
        this.divider2 = divider2;
        this.divider5 = divider5;
        this.divider6 = divider6;
    }

    @NonNull
    public static DividerGroupBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // As in the other bindings, the only way past this block is a break, which leaves id at
        // the value whose lookup returned null. For example, if divider and divider2 exist but
        // divider3 does not, the message names divider3's id.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            // divider3 is looked up by a numeric literal while its neighbours use R.id fields; the
            // lookup and the error path are the same for both.
            id = 2131362536;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.guideline;
            // The Guideline must really be a Guideline; a different view type under this id causes
            // a ClassCastException rather than the missing-view error.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.divider6;
            View divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so bind needs that root type even when every
            // child is found.
            return new DividerGroupBinding((ConstraintLayout) rootView, divider, divider2, divider3,
                guideline, divider4, divider5, divider6);
        }
        // Builds the message from the resource name of the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
