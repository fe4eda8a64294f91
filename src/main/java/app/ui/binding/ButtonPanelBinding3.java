/*
 * Holds typed references to the children of one ConstraintLayout so callers can use the action
 * button, icon and two text views without looking them up again. Both inflate methods build the
 * view tree from a layout resource and pass its root to bind. bind searches that tree for each
 * child by id, then either builds the holder or throws an exception naming the first id it could
 * not find. An instance only stores these references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import br.org.ralretec.edu.presentation.util.views.FButton;

public final class ButtonPanelBinding3 {
    public final FButton actionButton;

    public final ImageView imageIcon;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The view handed to bind, stored as is rather than searched for; getRoot returns it so
     * callers can place the whole panel on screen.
     */
    public final ConstraintLayout rootLayout;

    public ButtonPanelBinding3(@NonNull ConstraintLayout rootView, @NonNull FButton actionButton,
            @NonNull ImageView imageIcon, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.imageIcon = imageIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonPanelBinding3 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A successful pass returns from inside this labeled block and never reaches the throw
        // below. Any break jumps straight past the return, with id still holding the value set
        // just before the failed lookup.
        missingId: {
            id = 2131362237;
            FButton actionButton = (FButton) ViewBindings.findChildViewById(rootView, 2131362237);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362873;
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362873);
            if (imageIcon == null) {
                break missingId;
            }

            id = 2131363844;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363844);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363849;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363849);
            if (subtitleText == null) {
                break missingId;
            }

            return new ButtonPanelBinding3((ConstraintLayout) rootView, actionButton, imageIcon, titleText, subtitleText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message points
        // at a readable view name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent, while attaching is left to the addView call below. bind then sees the same
        // root whether or not it was attached. A caller passing true for attachToParent must
        // supply a non-null parent, because addView is called on it.
        View root = inflater.inflate(2131558568, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
