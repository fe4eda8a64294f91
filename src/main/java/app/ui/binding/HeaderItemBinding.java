/*
 * Binds the header_item layout: an icon and a title inside a nested headerLayout under a
 * ConstraintLayout root. bind looks up the three children in order and returns a binding only when
 * all exist; otherwise it throws, naming the first missing id. inflate creates the view tree and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class HeaderItemBinding {
    public final AppCompatTextView headerTitle;
    public final AppCompatImageView headerIcon;
    /**
     * A child found by id, not the root itself as in CardContentBinding.
     */
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout root;

    public HeaderItemBinding(ConstraintLayout root, ConstraintLayout headerLayout, AppCompatImageView headerIcon, AppCompatTextView headerTitle) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.header_item, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static HeaderItemBinding bind(View view) {
        int id;
        // headerLayout is checked first, so a layout missing it reports that id even if the icon
        // and title are also absent.
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.headerLayout);
        if (headerLayout != null) {
            AppCompatImageView headerIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.headerIcon);
            if (headerIcon != null) {
                AppCompatTextView headerTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.headerTitle);
                if (headerTitle != null) {
                    // The top view must be a ConstraintLayout or the cast throws.
                    return new HeaderItemBinding((ConstraintLayout) view, headerLayout, headerIcon, headerTitle);
                }
                id = R.id.headerTitle;
            } else {
                id = R.id.headerIcon;
            }
        } else {
            id = R.id.headerLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
