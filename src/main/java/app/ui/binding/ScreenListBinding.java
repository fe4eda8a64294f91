/*
 * Binds the screen_list layout. It holds an app bar with toolbar, tabs and a search field, an
 * included search toolbar bound as ToolbarSearchBinding, and a content area with a RecyclerView,
 * an empty-state text and an add button. bind checks ten children in a fixed order, nesting one
 * level per lookup, and builds the binding only when all are found; the first null lookup decides
 * which id the exception names. inflate creates the view and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScreenListBinding {
    public final AppBarLayout appBar;
    public final TextInputEditText searchInput;
    public final ConstraintLayout contentContainer;
    /**
     * A data binding for the included toolbar, not a plain view; it comes from
     * ToolbarSearchBinding.bind on the include's view.
     */
    public final ToolbarSearchBinding searchBinding;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerList;
    public final Toolbar toolbar;
    public final TextInputLayout searchLayout;
    public final FloatingActionButton addButton;
    public final TextView emptyText;
    public final ConstraintLayout root;

    public ScreenListBinding(ConstraintLayout root, AppBarLayout appBar, ToolbarSearchBinding searchBinding, TextInputEditText searchInput, FloatingActionButton addButton, TextView emptyText, RecyclerView recyclerList, ConstraintLayout contentContainer, TabLayout tabLayout, TextInputLayout searchLayout, Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.searchBinding = searchBinding;
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.emptyText = emptyText;
        this.recyclerList = recyclerList;
        this.contentContainer = contentContainer;
        this.tabLayout = tabLayout;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The parent is used only for layout parameters during inflation. With attach true the view is
     * added afterwards, so parent cannot then be null.
     */
    public static ScreenListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.screen_list, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static ScreenListBinding bind(View view) {
        int id;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBar);
        if (appBar != null) {
            // The include is located by R.id.searchBinding and then bound on its own view, before
            // the search input is looked up.
            View processView = ViewBindings.findChildViewById(view, R.id.searchBinding);
            if (processView != null) {
                // ToolbarSearchBinding.bind uses the default binding component and the
                // toolbar_search layout id.
                ToolbarSearchBinding searchBinding = ToolbarSearchBinding.bind(processView);
                TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.searchInput);
                if (searchInput != null) {
                    FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.addButton);
                    if (addButton != null) {
                        TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.emptyText);
                        if (emptyText != null) {
                            // Lookups run appBar, searchBinding, searchInput, addButton,
                            // emptyText, recyclerList, contentContainer, tabLayout, searchLayout,
                            // then toolbar. For example, a missing recyclerList means the five
                            // checks before it passed and the four after it never run.
                            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerList);
                            if (recyclerList != null) {
                                ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentContainer);
                                if (contentContainer != null) {
                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                    if (tabLayout != null) {
                                        TextInputLayout searchLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.searchLayout);
                                        if (searchLayout != null) {
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                // Arguments follow the constructor's parameter
                                                // order, which is not the field declaration order;
                                                // the root is the cast top view.
                                                return new ScreenListBinding((ConstraintLayout) view, appBar, searchBinding, searchInput, addButton, emptyText, recyclerList, contentContainer, tabLayout, searchLayout, toolbar);
                                            }
                                            id = R.id.toolbar;
                                        } else {
                                            id = R.id.searchLayout;
                                        }
                                    } else {
                                        id = R.id.tabLayout;
                                    }
                                } else {
                                    id = R.id.contentContainer;
                                }
                            } else {
                                id = R.id.recyclerList;
                            }
                        } else {
                            id = R.id.emptyText;
                        }
                    } else {
                        id = R.id.addButton;
                    }
                } else {
                    id = R.id.searchInput;
                }
            } else {
                id = R.id.searchBinding;
            }
        } else {
            id = R.id.appBar;
        }
        // For example, if every view down to tabLayout is present but searchLayout is not, id is
        // R.id.searchLayout and the message carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
