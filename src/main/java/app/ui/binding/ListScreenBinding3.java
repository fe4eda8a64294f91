/*
 * Binds the views of the video_screen layout to typed final fields: a CoordinatorLayout root and
 * twelve required children, including buttons, texts, a floating action button, a scroll view, a
 * list container and a RecyclerView. bind looks up the children in a fixed order and constructs
 * the binding only when all of them are present. The first one missing ends the search with an
 * exception that names it. inflate creates the tree and delegates to bind after optional
 * attachment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class ListScreenBinding3 {
    /**
     * Holds the view with id R.id.listContainer, which is required like every other child.
     */
    public final LinearLayout listContainer;

    public final AppCompatButton saveButton;

    public final AppCompatImageView iconView;

    public final CoordinatorLayout root;
    public final NestedScrollView scrollView;
    public final TextView emptyText;
    public final TextView subtitleText;

    public final AppCompatTextView titleText;
    public final FloatingActionButton fab;
    public final ImageButton backButton;
    public final ImageButton menuButton;

    public final RecyclerView recyclerView;
    /**
     * A plain View found under R.id.overlay_background. bind never casts it, so no narrower type
     * is assumed.
     */
    public final View overlayView;

    /**
     * Parameter order is bind's lookup order, which differs from the field declaration order.
     */
    public ListScreenBinding3(CoordinatorLayout coordinatorLayout, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView, FloatingActionButton floatingActionButton, LinearLayout linearLayout, NestedScrollView nestedScrollView, TextView textView, ImageButton imageButton, RecyclerView recyclerView2, AppCompatImageView appCompatImageView, TextView textView2, View view, ImageButton imageButton2) {
        this.root = coordinatorLayout;
        this.saveButton = appCompatButton;
        this.titleText = appCompatTextView;
        this.fab = floatingActionButton;
        this.listContainer = linearLayout;
        this.scrollView = nestedScrollView;
        this.emptyText = textView;
        this.backButton = imageButton;
        this.recyclerView = recyclerView2;
        this.iconView = appCompatImageView;
        this.subtitleText = textView2;
        this.overlayView = view;
        this.menuButton = imageButton2;
    }

    public static ListScreenBinding3 bind(View view) {
        // Some lookups use raw integer ids. Because i is updated before each lookup,
        // getResourceName can still name whichever view is missing.
        int i = 2131362220;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildView(view, 2131362220);
        if (appCompatButton != null) {
            i = 2131362569;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildView(view, 2131362569);
            if (appCompatTextView != null) {
                i = R.id.fab;
                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.findChildView(view, R.id.fab);
                if (floatingActionButton != null) {
                    i = R.id.listContainer;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(view, R.id.listContainer);
                    if (linearLayout != null) {
                        i = R.id.scrollView;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildView(view, R.id.scrollView);
                        if (nestedScrollView != null) {
                            i = R.id.emptyText;
                            TextView textView = (TextView) ViewFinder.findChildView(view, R.id.emptyText);
                            if (textView != null) {
                                i = R.id.back_button;
                                ImageButton imageButton = (ImageButton) ViewFinder.findChildView(view, R.id.back_button);
                                if (imageButton != null) {
                                    i = R.id.recyclerView;
                                    // Cast failures are not caught. A view with this id that is
                                    // not a RecyclerView throws ClassCastException instead of the
                                    // missing-view exception.
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, R.id.recyclerView);
                                    if (recyclerView != null) {
                                        i = R.id.icon_view;
                                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(view, R.id.icon_view);
                                        if (appCompatImageView != null) {
                                            i = 2131363843;
                                            // The view found here is stored as subtitleText.
                                            TextView textView2 = (TextView) ViewFinder.findChildView(view, 2131363843);
                                            if (textView2 != null) {
                                                i = R.id.overlay_background;
                                                View overlayView = ViewFinder.findChildView(view, R.id.overlay_background);
                                                if (overlayView != null) {
                                                    i = R.id.menu_button;
                                                    ImageButton imageButton2 = (ImageButton) ViewFinder.findChildView(view, R.id.menu_button);
                                                    if (imageButton2 != null) {
                                                        return new ListScreenBinding3((CoordinatorLayout) view, appCompatButton, appCompatTextView, floatingActionButton, linearLayout, nestedScrollView, textView, imageButton, recyclerView, appCompatImageView, textView2, overlayView, imageButton2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here. For example, with no menu_button view, i is
        // R.id.menu_button and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ListScreenBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters at this point. bind must receive the inflated
        // root, which is why attaching is done separately below, and that needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.video_screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
