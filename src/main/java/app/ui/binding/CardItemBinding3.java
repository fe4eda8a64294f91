/*
 * Binds the four required children of the user_item layout to typed final fields: two text views,
 * an avatar image and a date text. bind checks them in a fixed order and throws on the first one
 * that is missing. inflate builds the layout and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class CardItemBinding3 {
    public final AppCompatImageView avatar;
    public final AppCompatTextView dateText;
    public final ConstraintLayout root;

    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Argument order matches bind's lookup order: root, title, subtitle, avatar, date.
     */
    public CardItemBinding3(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView3) {
        this.root = constraintLayout;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.avatar = appCompatImageView;
        this.dateText = appCompatTextView3;
    }

    public static CardItemBinding3 bind(View view) {
        // The first two lookups use raw integer ids. i is set to each id before its lookup, so the
        // exception can still resolve a missing one to a name.
        int i = 2131362358;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildView(view, 2131362358);
        if (appCompatTextView != null) {
            i = 2131362558;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildView(view, 2131362558);
            if (appCompatTextView2 != null) {
                i = R.id.avatar;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(view, R.id.avatar);
                if (appCompatImageView != null) {
                    i = R.id.date_text;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findChildView(view, R.id.date_text);
                    if (appCompatTextView3 != null) {
                        return new CardItemBinding3((ConstraintLayout) view, appCompatTextView, appCompatTextView2, appCompatImageView, appCompatTextView3);
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, a layout lacking the avatar leaves i at
        // R.id.avatar, and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CardItemBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. The view is added to it
        // explicitly when attachToParent is true, and that requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.user_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
