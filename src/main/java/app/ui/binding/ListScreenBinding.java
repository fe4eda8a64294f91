/*
 * Gives typed references to the eight child views of the list_screen layout, whose root is a
 * ScrollView. inflate builds the tree, attaches it only when asked, and passes the root to bind.
 * bind finds each child by id in a fixed order and hands them to the constructor, which stores
 * them. The first required view that is not found ends bind with a NullPointerException naming its
 * resource, so a binding from bind has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

/** View binding for the {@code list_screen} layout. */
public final class ListScreenBinding {
    /**
     * Root of the layout, cast to ScrollView in bind and returned by getRoot.
     */
    public final ScrollView rootView;

    public final ConstraintLayout listScreenHeaderContent;

    public final AppCompatImageView imageList;

    public final AppCompatTextView textListTitle;

    public final AppCompatTextView textListDetails;

    public final RecyclerView recyclerList;

    public final AppCompatImageButton buttonListFirst;

    public final AppCompatImageButton buttonListSecond;

    public final AppCompatImageButton buttonListThird;

    /**
     * Only stores references. The three image buttons share a type, so swapping them in a call
     * still compiles.
     */
    public ListScreenBinding(ScrollView rootView,
            ConstraintLayout listScreenHeaderContent, AppCompatImageView imageList,
            AppCompatTextView textListTitle,
            AppCompatTextView textListDetails,
            RecyclerView recyclerList, AppCompatImageButton buttonListFirst,
            AppCompatImageButton buttonListSecond,
            AppCompatImageButton buttonListThird) {
        this.rootView = rootView;
        this.listScreenHeaderContent = listScreenHeaderContent;
        this.imageList = imageList;
        this.textListTitle = textListTitle;
        this.textListDetails = textListDetails;
        this.recyclerList = recyclerList;
        this.buttonListFirst = buttonListFirst;
        this.buttonListSecond = buttonListSecond;
        this.buttonListThird = buttonListThird;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself, while parent, when
        // non-null, still supplies its layout params.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        // Keeps the id of the lookup in progress so the throw after the block names the missing
        // view.
        int id;
        // A break jumps past the return to the throw. For example, if recyclerList is the first
        // absent view, four lookups have already succeeded and id is R.id.recyclerList when the
        // throw runs.
        missingId: {
            id = R.id.listScreenHeaderContent;
            // The result type comes from the variable, so a view with this id but a different
            // class fails with ClassCastException here, not with the missing-view exception.
            ConstraintLayout listScreenHeaderContent = ViewBindings.findChildViewById(rootView, id);
            if (listScreenHeaderContent == null) {
                break missingId;
            }

            id = R.id.imageList;
            AppCompatImageView imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }

            id = R.id.textListTitle;
            AppCompatTextView textListTitle = ViewBindings.findChildViewById(rootView, id);
            if (textListTitle == null) {
                break missingId;
            }

            id = R.id.textListDetails;
            AppCompatTextView textListDetails = ViewBindings.findChildViewById(rootView, id);
            if (textListDetails == null) {
                break missingId;
            }

            id = R.id.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.buttonListFirst;
            AppCompatImageButton buttonListFirst = ViewBindings.findChildViewById(rootView, id);
            if (buttonListFirst == null) {
                break missingId;
            }

            id = R.id.buttonListSecond;
            AppCompatImageButton buttonListSecond = ViewBindings.findChildViewById(rootView, id);
            if (buttonListSecond == null) {
                break missingId;
            }

            id = R.id.buttonListThird;
            AppCompatImageButton buttonListThird = ViewBindings.findChildViewById(rootView, id);
            if (buttonListThird == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast requires the root itself to
            // be a ScrollView.
            return new ListScreenBinding((ScrollView) rootView, listScreenHeaderContent, imageList,
                    textListTitle, textListDetails, recyclerList, buttonListFirst,
                    buttonListSecond, buttonListThird);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
