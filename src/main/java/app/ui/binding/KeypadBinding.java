/*
 * Gives typed references to the root and twenty-one child views of the keypad_screen layout: one
 * image, five ConstraintLayout sections, two titles, an animation view, ten buttons and two texts.
 * inflate builds the tree, attaches it only on request, and passes the root to bind. bind finds
 * each child by id and passes them all in one call to the constructor, which stores them. Every
 * lookup is required, so any missing id ends bind with a NullPointerException naming that
 * resource, and a binding returned by bind has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import br.org.ralretec.edu.R;

/** View binding for the {@code keypad_screen} layout. */
public final class KeypadBinding {
    /**
     * Root of the layout, cast to ConstraintLayout in bind; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final ImageView keypadHead1;

    public final ConstraintLayout keypadBody1;

    public final ConstraintLayout keypadBody2;

    public final ConstraintLayout keypadBody3;

    public final ConstraintLayout keypadBody4;

    public final ConstraintLayout keypadBody5;

    public final AppCompatTextView keypadTitle1;

    public final LottieAnimationView keypadAnimation;

    public final AppCompatTextView keypadTitle2;

    public final AppCompatButton keypadButton1;

    public final AppCompatButton keypadButton2;

    public final AppCompatButton keypadButton3;

    public final AppCompatButton keypadButton4;

    public final AppCompatButton keypadButton5;

    public final AppCompatButton keypadButton6;

    public final AppCompatButton keypadButton7;

    public final AppCompatButton keypadButton8;

    public final AppCompatButton keypadButton9;

    public final AppCompatButton keypadButton10;

    public final AppCompatTextView keypadText1;

    public final AppCompatTextView keypadText2;

    /**
     * Stores the given references in parameter order. bind's final call must keep that order,
     * because many neighbouring parameters share a type and a swap would still compile.
     */
    public KeypadBinding(ConstraintLayout rootView, ImageView keypadHead1,
            ConstraintLayout keypadBody1, ConstraintLayout keypadBody2,
            ConstraintLayout keypadBody3, ConstraintLayout keypadBody4,
            ConstraintLayout keypadBody5, AppCompatTextView keypadTitle1,
            LottieAnimationView keypadAnimation,
            AppCompatTextView keypadTitle2, AppCompatButton keypadButton1,
            AppCompatButton keypadButton2, AppCompatButton keypadButton3,
            AppCompatButton keypadButton4, AppCompatButton keypadButton5,
            AppCompatButton keypadButton6, AppCompatButton keypadButton7,
            AppCompatButton keypadButton8, AppCompatButton keypadButton9,
            AppCompatButton keypadButton10, AppCompatTextView keypadText1,
            AppCompatTextView keypadText2) {
        this.rootView = rootView;
        this.keypadHead1 = keypadHead1;
        this.keypadBody1 = keypadBody1;
        this.keypadBody2 = keypadBody2;
        this.keypadBody3 = keypadBody3;
        this.keypadBody4 = keypadBody4;
        this.keypadBody5 = keypadBody5;
        this.keypadTitle1 = keypadTitle1;
        this.keypadAnimation = keypadAnimation;
        this.keypadTitle2 = keypadTitle2;
        this.keypadButton1 = keypadButton1;
        this.keypadButton2 = keypadButton2;
        this.keypadButton3 = keypadButton3;
        this.keypadButton4 = keypadButton4;
        this.keypadButton5 = keypadButton5;
        this.keypadButton6 = keypadButton6;
        this.keypadButton7 = keypadButton7;
        this.keypadButton8 = keypadButton8;
        this.keypadButton9 = keypadButton9;
        this.keypadButton10 = keypadButton10;
        this.keypadText1 = keypadText1;
        this.keypadText2 = keypadText2;
    }

    /**
     * Returns the stored root, which is the same view that inflate created.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates keypad_screen and binds it; the new root is attached to parent only when
     * attachToParent is true.
     */
    public static KeypadBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root, while parent, if
        // non-null, still supplies its layout params.
        View root = inflater.inflate(R.layout.keypad_screen, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null because addView is called on it.
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so a missing view throws only
        // after the root may already sit in parent.
        return bind(root);
    }

    public static KeypadBinding bind(View rootView) {
        // Declared outside the labeled block so the code after it can still read the last id
        // tried.
        int id;
        // Twenty-one lookups run in field order, each storing its id first. A null from
        // ViewBindings.findChildViewById breaks out with id naming the first missing view, and all
        // later lookups are skipped.
        missingId: {
            id = R.id.keypadHead1;
            // The result type is taken from the variable, so a view with this id but another class
            // throws ClassCastException here rather than breaking out.
            ImageView keypadHead1 = ViewBindings.findChildViewById(rootView, id);
            if (keypadHead1 == null) {
                break missingId;
            }

            // The five ConstraintLayout lookups come right after keypadHead1, so a missing head is
            // reported before any section.
            id = R.id.keypadBody1;
            ConstraintLayout keypadBody1 = ViewBindings.findChildViewById(rootView, id);
            if (keypadBody1 == null) {
                break missingId;
            }

            id = R.id.keypadBody2;
            ConstraintLayout keypadBody2 = ViewBindings.findChildViewById(rootView, id);
            if (keypadBody2 == null) {
                break missingId;
            }

            id = R.id.keypadBody3;
            ConstraintLayout keypadBody3 = ViewBindings.findChildViewById(rootView, id);
            if (keypadBody3 == null) {
                break missingId;
            }

            id = R.id.keypadBody4;
            ConstraintLayout keypadBody4 = ViewBindings.findChildViewById(rootView, id);
            if (keypadBody4 == null) {
                break missingId;
            }

            id = R.id.keypadBody5;
            ConstraintLayout keypadBody5 = ViewBindings.findChildViewById(rootView, id);
            if (keypadBody5 == null) {
                break missingId;
            }

            id = R.id.keypadTitle1;
            AppCompatTextView keypadTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (keypadTitle1 == null) {
                break missingId;
            }

            id = R.id.keypadAnimation;
            // The animation view is required like the plain views, and a layout without it fails
            // at this id.
            LottieAnimationView keypadAnimation = ViewBindings.findChildViewById(rootView, id);
            if (keypadAnimation == null) {
                break missingId;
            }

            id = R.id.keypadTitle2;
            AppCompatTextView keypadTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (keypadTitle2 == null) {
                break missingId;
            }

            id = R.id.keypadButton1;
            // The ten button lookups run in numeric order, so when several are absent the
            // lowest-numbered one is reported.
            AppCompatButton keypadButton1 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton1 == null) {
                break missingId;
            }

            id = R.id.keypadButton2;
            AppCompatButton keypadButton2 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton2 == null) {
                break missingId;
            }

            id = R.id.keypadButton3;
            AppCompatButton keypadButton3 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton3 == null) {
                break missingId;
            }

            id = R.id.keypadButton4;
            AppCompatButton keypadButton4 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton4 == null) {
                break missingId;
            }

            id = R.id.keypadButton5;
            AppCompatButton keypadButton5 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton5 == null) {
                break missingId;
            }

            id = R.id.keypadButton6;
            AppCompatButton keypadButton6 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton6 == null) {
                break missingId;
            }

            id = R.id.keypadButton7;
            AppCompatButton keypadButton7 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton7 == null) {
                break missingId;
            }

            id = R.id.keypadButton8;
            AppCompatButton keypadButton8 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton8 == null) {
                break missingId;
            }

            id = R.id.keypadButton9;
            AppCompatButton keypadButton9 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton9 == null) {
                break missingId;
            }

            id = R.id.keypadButton10;
            AppCompatButton keypadButton10 = ViewBindings.findChildViewById(rootView, id);
            if (keypadButton10 == null) {
                break missingId;
            }

            id = R.id.keypadText1;
            AppCompatTextView keypadText1 = ViewBindings.findChildViewById(rootView, id);
            if (keypadText1 == null) {
                break missingId;
            }

            // Last lookup; if only keypadText2 is absent, all twenty earlier views were found and
            // are discarded before the throw.
            id = R.id.keypadText2;
            AppCompatTextView keypadText2 = ViewBindings.findChildViewById(rootView, id);
            if (keypadText2 == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The cast needs the root itself
            // to be a ConstraintLayout, and the argument order must match the constructor's
            // parameter list.
            return new KeypadBinding((ConstraintLayout) rootView, keypadHead1, keypadBody1,
                    keypadBody2, keypadBody3, keypadBody4, keypadBody5, keypadTitle1,
                    keypadAnimation, keypadTitle2, keypadButton1, keypadButton2, keypadButton3,
                    keypadButton4, keypadButton5, keypadButton6, keypadButton7, keypadButton8,
                    keypadButton9, keypadButton10, keypadText1, keypadText2);
        }
        // getResourceName gives the full resource name of the id left by the break, for example
        // the keypadButton3 entry when that lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries only the message, and the caller receives no partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
