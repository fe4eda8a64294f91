/*
 * Wraps the image_card layout: an AppCompatImageView and an included layout bound as
 * FragmentPagerBinding, both under a ConstraintLayout root. inflate creates the tree and delegates
 * to bind. bind finds the image, then finds the include's root view by R.id.included and binds it
 * through FragmentPagerBinding.bind. A failure inside that nested bind therefore also surfaces
 * from this class's bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class ImageCardBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Holds the nested binding built from the view with id R.id.included, not that view itself;
     * its children are reached through it.
     */
    @NonNull
    public final FragmentPagerBinding included;

    public ImageCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView image, @NonNull FragmentPagerBinding included) {
        this.rootView = rootView;
        this.image = image;
        this.included = included;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added only by the explicit addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.included;
            View included = ViewBindings.findChildViewById(rootView, R.id.included);
            if (included == null) {
                break missingId;
            }
            // The nested bind searches only under the include's root view, so its children must
            // sit inside that include.
            FragmentPagerBinding binding_included = FragmentPagerBinding.bind(included);

            // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown.
            return new ImageCardBinding((ConstraintLayout) rootView, image, binding_included);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
