/*
 * Binds a card whose root is a ConstraintLayout holding title, description, hint and footer texts,
 * a confirm button, an icon image and a guideline. inflate builds R.layout.item_card, optionally
 * adds it to the parent and calls bind. bind checks its seven children in a fixed order and throws
 * a NullPointerException naming the first one absent, so a binding returned by bind has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class ItemCardBinding {

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * The parameters follow bind's lookup order, which differs from the field declaration order;
     * only the names connect each argument to its field.
     */
    public ItemCardBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText,
        @NonNull AppCompatButton confirmButton, @NonNull Guideline guideline,
        @NonNull AppCompatTextView hintText, @NonNull AppCompatImageView iconImage,
        @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.confirmButton = confirmButton;
        this.guideline = guideline;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so it returns the card root rather than the parent. parent must
        // be non-null when attachToParent is true, since addView is called on it directly.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws after the root is already
        // attached.
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The block is left either by returning the finished binding or by a break with id holding
        // the required id that was not found.
        missingId: {
            // Ids written as numeric literals go through the same lookup and error path as R.id
            // fields.
            id = 2131362004;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.description_text;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // This lookup expects an AppCompatButton. A view with this id but another type makes
            // the assignment throw a ClassCastException instead of reaching the null check.
            id = 2131362536;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // For example, if the first four children exist and the hint text is absent, the break
            // leaves id equal to R.id.hint_text, and the message names that id.
            id = R.id.hint_text;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363089;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so bind needs that root type even when every
            // child is found.
            return new ItemCardBinding((ConstraintLayout) rootView, titleText, descriptionText,
                confirmButton, guideline, hintText, iconImage, footerText);
        }
        // Builds the message from the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
