/*
 * Wraps an inflated row layout whose root is a ConstraintLayout and holds typed references to its
 * two text views and one image view. inflate creates the layout and hands the root to bind;
 * callers holding an already inflated root call bind directly. bind looks up each child by
 * resource id through a helper that throws when a view is absent, so a binding returned by bind
 * has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.util.ViewFinder;

/**
 * View binding for a row layout with a title, an icon and a subtitle.
 */
public final class ItemRowBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    // Title and text
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    
    // Image views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    
    public ItemRowBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull androidx.appcompat.widget.AppCompatTextView titleText,
            @NonNull androidx.appcompat.widget.AppCompatImageView iconImage,
            @NonNull androidx.appcompat.widget.AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
    
    /**
     * Inflates a new instance of ItemRowBinding from a layout inflater.
     */
    @NonNull
    public static ItemRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the inflater returns the layout's own root rather
        // than the parent, which bind then casts to ConstraintLayout; a non-null parent still
        // supplies layout params. Attaching is done by hand afterwards, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(2131558743, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Binds the row layout to the given root view.
     */
    @NonNull
    public static ItemRowBinding bind(@NonNull View root) {
        int id;
        
        id = 2131362558;
        androidx.appcompat.widget.AppCompatTextView titleText = findViewById(root, id);
        
        id = 2131363761;
        androidx.appcompat.widget.AppCompatImageView iconImage = findViewById(root, id);
        
        id = 2131363786;
        androidx.appcompat.widget.AppCompatTextView subtitleText = findViewById(root, id);
        
        return new ItemRowBinding(
                (ConstraintLayout) root,
                titleText,
                iconImage,
                subtitleText
        );
    }
    
    /**
     * Finds a required child view, failing with its resource name if it is missing.
     */
    @NonNull
    private static <T extends View> T findViewById(@NonNull View root, int id) {
        // A null result from ViewFinder counts as a missing view, and the message resolves the id
        // to its resource name.
        View view = ViewFinder.findViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " +
                root.getResources().getResourceName(id));
        }
        // The cast to T is unchecked and erased, so a view of the wrong type fails with
        // ClassCastException where the caller assigns the result, not here.
        @SuppressWarnings("unchecked")
        T typedView = (T) view;
        return typedView;
    }
    
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
