/*
 * Holds the views of a card with one button, an image and two text lines under a ConstraintLayout
 * root. inflate inflates the layout unattached, optionally adds it to the parent, and hands it to
 * bind. bind checks the four children in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

public final class ButtonCardBinding {
    public final Button button;
    public final AppCompatImageView image;
    public final ConstraintLayout root;
    public final TextView textOne;
    public final TextView textTwo;

    /**
     * Stores the arguments in order: root, button, image, first text, second text. There are no
     * null checks, so a direct caller must pass real views.
     */
    public ButtonCardBinding(ConstraintLayout constraintLayout, Button button2, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.button = button2;
        this.image = appCompatImageView;
        this.textOne = textView;
        this.textTwo = textView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ButtonCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses a null parent and no attachment, so the root gets no layout parameters from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ButtonCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout parameters; attachment is left to the addView call
        // below so that bind always receives the inflated view.
        View inflate = layoutInflater.inflate(2131558707, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ButtonCardBinding bind(@NonNull View view) {
        // i is moved forward before each lookup so the exception names the number set for the step
        // that failed.
        int i = 2131362232;
        // The button field is found by the id cardButton, not by an id named button.
        Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.cardButton);
        if (button2 != null) {
            i = 2131362869;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (appCompatImageView != null) {
                i = 2131363839;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textOne);
                if (textView != null) {
                    i = 2131363842;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textTwo);
                    if (textView2 != null) {
                        // All four lookups succeeded; the cast throws ClassCastException if the
                        // root is not a ConstraintLayout.
                        return new ButtonCardBinding((ConstraintLayout) view, button2, appCompatImageView, textView, textView2);
                    }
                }
            }
        }
        // getResourceName resolves whatever value i held at the failed step. For example, a
        // missing second text leaves i at its fourth value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
