package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.util.ViewFinder;

/**
 * View binding for a loading layout with a progress bar.
 */
public final class LoadingBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    
    public LoadingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout container,
            @NonNull android.widget.ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.progressBar = progressBar;
    }
    
    /**
     * Inflates a new instance of LoadingBinding from a layout inflater.
     */
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflates a new instance of LoadingBinding from a layout inflater, optionally attaching to parent.
     */
    @NonNull
    public static LoadingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout root is returned. attachToParent true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(2131558435, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Binds the loading layout to the given root view.
     */
    @NonNull
    public static LoadingBinding bind(@NonNull View root) {
        // The root view doubles as the container
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // Container is the root itself, so both fields hold the same view. Here the root is cast
        // before the lookup, so a wrong root type fails ahead of a missing progress bar.
        ConstraintLayout container = rootLayout;
        
        int id = 2131363329;
        android.widget.ProgressBar progressBar = findViewById(root, id);
        
        return new LoadingBinding(rootLayout, container, progressBar);
    }
    
    /**
     * Finds the required progress bar, failing with its resource name if it is missing.
     */
    @NonNull
    private static android.widget.ProgressBar findViewById(@NonNull View root, int id) {
        // Unlike the generic helpers, this one casts to ProgressBar itself. A wrong view class
        // under the id throws ClassCastException inside this method.
        View view = ViewFinder.findViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " +
                root.getResources().getResourceName(id));
        }
        return (android.widget.ProgressBar) view;
    }
    
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
