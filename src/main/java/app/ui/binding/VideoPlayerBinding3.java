/*
 * Binds a layout whose ConstraintLayout root holds a button, two guidelines, an ExoPlayer
 * PlayerView, a RecyclerView and a divider view. inflate creates the layout from a resource id and
 * hands the root to bind. bind looks up each child by id, reuses the root itself as the container
 * and passes all references to the constructor. A missing child stops bind with an exception
 * naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.util.ViewFinder;

/**
 * View binding for a layout with a video player, an action button and a list.
 */
public final class VideoPlayerBinding3 {
    
    /**
     * When built by bind, this is the same object as container.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    
    // Action buttons
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    
    // Containers
    @NonNull
    public final ConstraintLayout container;
    
    // Guidelines
    @NonNull
    public final Guideline startGuide;
    @NonNull
    public final Guideline endGuide;
    
    // Player views
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    
    // RecyclerView
    @NonNull
    public final RecyclerView recyclerView;
    
    // Divider
    @NonNull
    public final View divider;
    
    public VideoPlayerBinding3(
            @NonNull ConstraintLayout rootLayout,
            @NonNull androidx.appcompat.widget.AppCompatButton actionButton,
            @NonNull ConstraintLayout container,
            @NonNull Guideline startGuide,
            @NonNull Guideline endGuide,
            @NonNull com.google.android.exoplayer2.ui.PlayerView playerView,
            @NonNull RecyclerView recyclerView,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.container = container;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
    
    /**
     * Inflates a new instance of VideoPlayerBinding3 from a layout inflater.
     */
    @NonNull
    public static VideoPlayerBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; a given parent only
        // supplies layout params, and attaching is left to addView below, which needs a non-null
        // parent.
        View root = inflater.inflate(2131558667, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Binds the layout to the given root view.
     */
    @NonNull
    public static VideoPlayerBinding3 bind(@NonNull View root) {
        int id;
        
        id = 2131362220;
        // The button is looked up before the root is cast, so a missing button is reported even
        // when the root is not a ConstraintLayout.
        androidx.appcompat.widget.AppCompatButton actionButton = findViewById(root, id);
        
        // The root view doubles as the container
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // container and rootLayout are the same object; no separate container view is looked up.
        ConstraintLayout container = rootLayout;
        
        id = 2131362760;
        Guideline startGuide = findViewById(root, id);
        
        id = 2131362782;
        Guideline endGuide = findViewById(root, id);
        
        id = 2131363302;
        // The cast to PlayerView happens at this assignment, so a view of another type under this
        // id throws ClassCastException here.
        com.google.android.exoplayer2.ui.PlayerView playerView = findViewById(root, id);
        
        id = 2131363506;
        RecyclerView recyclerView = findViewById(root, id);
        
        id = 2131363929;
        // Kept as a plain View, so any view type with this id is accepted.
        View divider = findViewById(root, id);
        
        return new VideoPlayerBinding3(
                rootLayout,
                actionButton,
                container,
                startGuide,
                endGuide,
                playerView,
                recyclerView,
                divider
        );
    }
    
    /**
     * Finds a required child view, failing with its resource name if it is missing.
     */
    @NonNull
    private static <T extends View> T findViewById(@NonNull View root, int id) {
        View view = ViewFinder.findViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " +
                root.getResources().getResourceName(id));
        }
        // The unchecked cast has no effect at runtime because T is erased; the caller's assignment
        // does the real type check.
        @SuppressWarnings("unchecked")
        T typedView = (T) view;
        return typedView;
    }
    
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
