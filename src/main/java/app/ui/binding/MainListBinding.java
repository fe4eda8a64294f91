/*
 * Wraps the main_list layout, whose MotionLayout root holds an app bar with toolbar, a title, a
 * swipe-refresh layout, a content ConstraintLayout, three RecyclerViews, and two included layouts
 * bound as HeaderBinding and TextPairBinding. inflate builds the tree and bind looks up each child
 * in a fixed order, binding each include as soon as its root is found. The first id that is not
 * found stops the lookup and is named in the NullPointerException. A failure inside a nested bind
 * is thrown by that nested class instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import br.org.ralretec.edu.R;
import br.org.ralretec.edu.presentation.util.views.PaddinglessRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class MainListBinding {
    @NonNull
    public final MotionLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * The included layout under id empty_kids, held as its HeaderBinding rather than as a view.
     */
    @NonNull
    public final HeaderBinding emptyKids;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The included layout under id footer, held as its TextPairBinding.
     */
    @NonNull
    public final TextPairBinding footer;

    /**
     * Found by R.id.list and typed as PaddinglessRecyclerView, unlike the other two lists.
     */
    @NonNull
    public final PaddinglessRecyclerView list;

    /**
     * items holds the view with id R.id.recycler, while recycler holds R.id.recycler_view; the
     * field names do not follow the ids.
     */
    @NonNull
    public final RecyclerView items;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order puts toolbar before recycler, unlike the field order; bind passes its
     * arguments in this order.
     */
    public MainListBinding(@NonNull MotionLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull HeaderBinding emptyKids, @NonNull ConstraintLayout content,
            @NonNull AppCompatTextView title, @NonNull TextPairBinding footer,
            @NonNull PaddinglessRecyclerView list, @NonNull RecyclerView items,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyKids = emptyKids;
        this.content = content;
        this.title = title;
        this.footer = footer;
        this.list = list;
        this.items = items;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view gets no layout params from a parent and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, and attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.main_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainListBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.empty_kids;
            View emptyKids = ViewBindings.findChildViewById(rootView, R.id.empty_kids);
            if (emptyKids == null) {
                break missingId;
            }
            // The nested bind runs right after the include's root is found and before the later
            // ids are checked. An error inside the header is therefore thrown before any later
            // missing id would be reported.
            HeaderBinding binding_emptyKids = HeaderBinding.bind(emptyKids);

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, R.id.footer);
            if (footer == null) {
                break missingId;
            }
            // Same as the header: the footer's children are bound at once, so a problem inside
            // them stops bind here.
            TextPairBinding binding_footer = TextPairBinding.bind(footer);

            id = R.id.list;
            PaddinglessRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
            if (list == null) {
                break missingId;
            }

            id = R.id.recycler;
            // R.id.recycler goes into items; R.id.recycler_view is looked up last and goes into
            // recycler.
            RecyclerView items = ViewBindings.findChildViewById(rootView, R.id.recycler);
            if (items == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recycler == null) {
                break missingId;
            }

            // The cast requires a MotionLayout root; any other root type throws
            // ClassCastException.
            return new MainListBinding((MotionLayout) rootView, appBar, binding_emptyKids, content,
                    title, binding_footer, list, items, refreshLayout, toolbar, recycler);
        }
        // Reached only through a break, so id holds the required id that was just found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
