/*
 * Binds a card layout that pairs a confetti view with a message card: header, content and bottom
 * layouts, two buttons, an icon, a message text, a guideline and five plain overlay views, all of
 * them required. inflate inflates unattached, optionally adds the view to the parent, and calls
 * bind. bind looks children up in a fixed order inside a labelled block, breaking out with id left
 * at the first missing child. The code after the block then throws with that id's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class KonfettiCardBinding {

    public final AppCompatButton primaryButton;

    /**
     * Comes from the konfetti library and is found under the id konfettiView.
     */
    public final KonfettiView konfettiView;

    public final ConstraintLayout root;

    public final AppCompatButton secondaryButton;

    public final CardView card;

    /**
     * bind treats this guideline as required even though a Guideline draws nothing itself.
     */
    public final Guideline guideline;

    public final ConstraintLayout bottomLayout;

    public final AppCompatImageView iconImage;

    public final ConstraintLayout footerLayout;

    public final AppCompatTextView messageText;

    /**
     * All five overlay fields are typed as plain View, so bind accepts any widget class under
     * their ids.
     */
    public final View overlayTop;

    public final ConstraintLayout headerLayout;

    public final View overlayBottom;

    public final ConstraintLayout contentLayout;

    public final View overlayLeft;

    public final View overlayRight;

    public final View overlayCenter;

    /**
     * Assigns each argument to the field of the same name, with no null checks at run time. The
     * parameter order differs from the field declaration order, so callers must follow this
     * parameter list.
     */
    public KonfettiCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout headerLayout, @NonNull CardView card, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView messageText, @NonNull Guideline guideline, @NonNull KonfettiView konfettiView, @NonNull ConstraintLayout footerLayout, @NonNull View overlayTop, @NonNull View overlayBottom, @NonNull View overlayLeft, @NonNull View overlayRight, @NonNull View overlayCenter, @NonNull ConstraintLayout bottomLayout) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.card = card;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.guideline = guideline;
        this.konfettiView = konfettiView;
        this.footerLayout = footerLayout;
        this.overlayTop = overlayTop;
        this.overlayBottom = overlayBottom;
        this.overlayLeft = overlayLeft;
        this.overlayRight = overlayRight;
        this.overlayCenter = overlayCenter;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static KonfettiCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent informs layout parameters only; attachToRoot is false so the inflated root
        // itself is returned.
        View root = inflater.inflate(R.layout.card_konfetti, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return KonfettiCardBinding.bind(root);
    }

    @NonNull
    public static KonfettiCardBinding bind(@NonNull View rootView) {
        // Declared before the block so the value set for the failing lookup is still readable
        // after the break.
        int id;
        // Every break skips the return, so control reaches the code after this block only when a
        // child was missing.
        missingId: {
            id = R.id.header_layout;
            // The generic lookup needs no cast. A view of another type under the id throws
            // ClassCastException at the assignment.
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.primary_button;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.message_text;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.guideline;
            // Checked like every other child, so a layout without this guideline fails to bind.
            // ScrollLottieBinding instead treats its guidelines as optional.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.konfettiView;
            KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
            if (konfettiView == null) {
                break missingId;
            }

            // Casts the bound view before the overlay lookups; a root that is not a
            // ConstraintLayout throws ClassCastException here rather than at the end.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.overlay_top;
            // Because the overlays are typed as plain View, only their presence is checked.
            View overlayTop = ViewBindings.findChildViewById(rootView, id);
            if (overlayTop == null) {
                break missingId;
            }

            id = R.id.overlay_bottom;
            View overlayBottom = ViewBindings.findChildViewById(rootView, id);
            if (overlayBottom == null) {
                break missingId;
            }

            id = R.id.overlay_left;
            View overlayLeft = ViewBindings.findChildViewById(rootView, id);
            if (overlayLeft == null) {
                break missingId;
            }

            id = R.id.overlay_right;
            View overlayRight = ViewBindings.findChildViewById(rootView, id);
            if (overlayRight == null) {
                break missingId;
            }

            id = R.id.overlay_center;
            View overlayCenter = ViewBindings.findChildViewById(rootView, id);
            if (overlayCenter == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned views.
            return new KonfettiCardBinding((ConstraintLayout) rootView, headerLayout, card, contentLayout,
                    primaryButton, secondaryButton, iconImage, messageText, guideline,
                    konfettiView, root, overlayTop, overlayBottom, overlayLeft,
                    overlayRight, overlayCenter, bottomLayout);
        }
        // The local reuses the block label's name; labels and variables are kept in separate
        // namespaces, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full package:type/name of the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
