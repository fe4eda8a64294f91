/*
 * Binds the garrenor_body layout: a confirm button, a floating action button and a
 * NestedScrollView under a ConstraintLayout root, plus two included layouts bound through
 * AppBarToolbarBinding2 and ListItemGridBinding. bind walks the children in a fixed order, binding
 * each include as soon as its view is found, and throws naming the first id it cannot resolve.
 * Both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of garrenor_body. The header and footer are wrapped in their own bindings rather than held
 * as plain views.
 */
public final class GarrenorBodyBinding {
    public final AppCompatButton confirmButton;
    public final FloatingActionButton actionButton;
    public final AppBarToolbarBinding2 headerBinding;
    public final ListItemGridBinding footerBinding;
    public final NestedScrollView scrollView;
    public final ConstraintLayout root;

    public GarrenorBodyBinding(ConstraintLayout root, AppBarToolbarBinding2 headerBinding, FloatingActionButton actionButton, ListItemGridBinding footerBinding, AppCompatButton confirmButton, NestedScrollView scrollView) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.actionButton = actionButton;
        this.footerBinding = footerBinding;
        this.confirmButton = confirmButton;
        this.scrollView = scrollView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent with attach false, so the view gets no parent layout parameters and
     * addView is never reached.
     */
    public static GarrenorBodyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GarrenorBodyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.garrenor_body, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static GarrenorBodyBinding bind(View view) {
        int id;
        // The include is found by R.id.headerBinding, and its view, not the root, is handed to
        // AppBarToolbarBinding2.bind.
        View processView = ViewBindings.findChildViewById(view, R.id.headerBinding);
        if (processView != null) {
            AppBarToolbarBinding2 headerBinding = AppBarToolbarBinding2.bind(processView);
            // The floating button is stored as actionButton but looked up by R.id.fab, which is
            // the id named when it is missing.
            FloatingActionButton actionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab);
            if (actionButton != null) {
                View processView2 = ViewBindings.findChildViewById(view, R.id.footerBinding);
                if (processView2 != null) {
                    // As with the header, the footer include is bound as soon as it is found,
                    // before confirmButton and scrollView are looked up.
                    ListItemGridBinding footerBinding = ListItemGridBinding.bind(processView2);
                    AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.confirmButton);
                    if (confirmButton != null) {
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                        if (scrollView != null) {
                            return new GarrenorBodyBinding((ConstraintLayout) view, headerBinding, actionButton, footerBinding, confirmButton, scrollView);
                        }
                        id = R.id.scrollView;
                    } else {
                        id = R.id.confirmButton;
                    }
                } else {
                    id = R.id.footerBinding;
                }
            } else {
                id = R.id.fab;
            }
        } else {
            id = R.id.headerBinding;
        }
        // For example, with the header and fab present but no footerBinding view, id is
        // R.id.footerBinding, and confirmButton and scrollView are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
