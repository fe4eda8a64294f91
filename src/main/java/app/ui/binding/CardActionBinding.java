/*
 * Holds the views of an action card: a button, an image and two text lines under a
 * ConstraintLayout root. inflate inflates unattached, optionally adds the view to the parent, then
 * calls bind. bind requires all four children in a fixed order and throws naming the first missing
 * one.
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

public final class CardActionBinding {
    public final Button button;
    public final AppCompatImageView image;
    public final ConstraintLayout root;
    public final TextView textOne;
    public final TextView textTwo;

    /**
     * Assigns the arguments in order: root, button, image, first text, second text. Nothing is
     * checked, so direct callers must pass non-null views.
     */
    public CardActionBinding(ConstraintLayout constraintLayout, Button button2, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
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
    public static CardActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Null parent and no attachment, so the inflated root takes no layout parameters from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CardActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only informs layout parameters here. Attachment is done below with addView,
        // so bind receives the inflated view rather than the parent.
        View inflate = layoutInflater.inflate(2131558706, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CardActionBinding bind(@NonNull View view) {
        // i is updated before each lookup, so on failure it holds the number set for that step.
        int i = 2131362207;
        // Unlike ButtonCardBinding, the button here is looked up under the id button.
        Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.button);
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
                        // Every lookup found a view; the cast throws ClassCastException if the
                        // root is not a ConstraintLayout.
                        return new CardActionBinding((ConstraintLayout) view, button2, appCompatImageView, textView, textView2);
                    }
                }
            }
        }
        // getResourceName turns the value left in i into a name for the message. For example, a
        // missing image stops the chain with i at its second value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
