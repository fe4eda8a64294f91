/*
 * Binds the photo_item layout: a ConstraintLayout root, an inner container layout, an image and a
 * title. bind requires all three children and throws naming the first missing one. root and
 * content both point to the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class PhotoItemBinding {
    public final ConstraintLayout container;
    public final ConstraintLayout content;
    public final AppCompatImageView image;
    public final ConstraintLayout root;
    public final TextView title;

    /**
     * bind passes the same object as root and as content. container is the child with id
     * R.id.container.
     */
    public PhotoItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout3, TextView textView) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.image = appCompatImageView;
        this.content = constraintLayout3;
        this.title = textView;
    }

    public static PhotoItemBinding bind(View view) {
        int i = R.id.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(view, R.id.container);
        if (constraintLayout != null) {
            i = 2131362948;
            // A raw integer id is used here. i is set first, so a missing image is still named in
            // the exception.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(view, 2131362948);
            if (appCompatImageView != null) {
                // The cast comes after the image check, so a root that is not a ConstraintLayout
                // is only detected once the first two lookups pass.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                i = R.id.title;
                TextView textView = (TextView) ViewFinder.findChildView(view, R.id.title);
                if (textView != null) {
                    return new PhotoItemBinding(constraintLayout2, constraintLayout, appCompatImageView, constraintLayout2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PhotoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so bind receives the item's own root. The parent, if given,
        // only provides layout parameters.
        View inflate = layoutInflater.inflate(R.layout.photo_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
