/*
 * Gives typed access to the card_content layout: an icon, a title and two dividers inside a
 * ConstraintLayout. bind requires all four children and throws, naming the first one missing.
 * inflate builds the tree and delegates to bind.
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

public final class CardContentBinding {
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final View topDivider;
    public final View bottomDivider;
    /**
     * Refers to the same ConstraintLayout object as root, since bind passes the top view for both.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout root;

    public CardContentBinding(ConstraintLayout root, ConstraintLayout contentLayout, AppCompatImageView iconImage, View topDivider, View bottomDivider, AppCompatTextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CardContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.card_content, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static CardContentBinding bind(View view) {
        int id;
        // The cast happens before any lookup, so a top view of another type fails with
        // ClassCastException even when every child exists.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iconImage);
        if (iconImage != null) {
            View topDivider = ViewBindings.findChildViewById(view, R.id.topDivider);
            if (topDivider != null) {
                View bottomDivider = ViewBindings.findChildViewById(view, R.id.bottomDivider);
                if (bottomDivider != null) {
                    // The title is looked up by R.id.cardTitle, so that is also the name reported
                    // when it is missing.
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.cardTitle);
                    if (titleText != null) {
                        return new CardContentBinding(contentLayout, contentLayout, iconImage, topDivider, bottomDivider, titleText);
                    }
                    id = R.id.cardTitle;
                } else {
                    id = R.id.bottomDivider;
                }
            } else {
                id = R.id.topDivider;
            }
        } else {
            id = R.id.iconImage;
        }
        // Checks run iconImage, topDivider, bottomDivider, then cardTitle. For example, a layout
        // lacking both dividers reports topDivider only.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
