/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout, holding typed references
 * to its button, Lottie animation view and text label so callers avoid repeated lookups. The
 * static bind method does every lookup, and the public constructor only stores what bind found.
 * There is no inflate factory or getRoot here, so callers inflate the layout themselves and read
 * the root field directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.FButton;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.util.ViewFinder;

public final class ButtonLottieLabelBinding {
    public final ConstraintLayout root;

    public final FButton button;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so container and root refer to
     * the same object.
     */
    public final ConstraintLayout container;

    public final LottieAnimationView animation;

    public final TextView label;

    public ButtonLottieLabelBinding(ConstraintLayout root, FButton button, ConstraintLayout container,
            LottieAnimationView animation, TextView label) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.animation = animation;
        this.label = label;
    }

    public static ButtonLottieLabelBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to one shared error path, and id is
        // reassigned before each lookup so the message names the first view that was not found.
        missingId: {
            id = R.id.button;
            FButton button = (FButton) ViewFinder.findChildView(rootView, R.id.button);
            if (button == null) {
                break missingId;
            }

            // The root cast happens only after the button is found, so a root of the wrong class
            // fails here with a ClassCastException, not the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.lottieView;
            LottieAnimationView animation = (LottieAnimationView) ViewFinder.findChildView(rootView, R.id.lottieView);
            if (animation == null) {
                break missingId;
            }

            id = R.id.txt_label;
            TextView label = (TextView) ViewFinder.findChildView(rootView, R.id.txt_label);
            if (label == null) {
                break missingId;
            }

            return new ButtonLottieLabelBinding((ConstraintLayout) rootView, button, container, animation, label);
        }
        // Reached only through a break; getResourceName turns the last recorded id into its
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
