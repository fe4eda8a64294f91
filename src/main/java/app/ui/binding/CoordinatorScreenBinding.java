/*
 * Collects typed references to every view of the coordinator_screen layout, including three
 * included sections that are wrapped in their own binding classes. bind walks the required ids one
 * by one, recording each in i, and stops with an exception naming the first absent view. The top
 * and bottom sections are bound as soon as their views are found, while the status bar section is
 * bound only in the final constructor call. root and contentLayout both refer to the inflated
 * CoordinatorLayout itself. inflate creates the tree, optionally attaches it, then delegates to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import br.org.ralretec.edu.R;

import app.ui.binding.util.ViewFinder;

public final class CoordinatorScreenBinding {
    /**
     * Wrapper around the view found under R.id.bottom_section, built by
     * ButtonLottieLabelBinding.bind.
     */
    public final ButtonLottieLabelBinding bottomSection;

    public final AppCompatButton actionButton;
    public final AppCompatImageView thumbnail;
    public final AppCompatImageView coverImage;
    public final ImageButton closeButton;
    public final FragmentContainerView fragmentContainer;
    public final Guideline guideline;

    /**
     * Same object as root, because bind passes the cast root view for both arguments.
     */
    public final CoordinatorLayout contentLayout;
    public final StatusBarBinding footerSection;
    public final ProgressBar progressBar;

    public final CoordinatorLayout root;
    public final LottieFormBinding topSection;

    /**
     * Twelve arguments in lookup order. bind passes the same view for root and for contentLayout.
     */
    public CoordinatorScreenBinding(CoordinatorLayout coordinatorLayout, ImageButton imageButton, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatButton appCompatButton, CoordinatorLayout coordinatorLayout2, FragmentContainerView fragmentContainerView, LottieFormBinding lottieFormBinding, ButtonLottieLabelBinding buttonLottieLabelBinding, Guideline guideline, ProgressBar progressBar, StatusBarBinding statusBarBinding) {
        this.root = coordinatorLayout;
        this.closeButton = imageButton;
        this.coverImage = appCompatImageView;
        this.thumbnail = appCompatImageView2;
        this.actionButton = appCompatButton;
        this.contentLayout = coordinatorLayout2;
        this.fragmentContainer = fragmentContainerView;
        this.topSection = lottieFormBinding;
        this.bottomSection = buttonLottieLabelBinding;
        this.guideline = guideline;
        this.progressBar = progressBar;
        this.footerSection = statusBarBinding;
    }

    public static CoordinatorScreenBinding bind(View view) {
        int i = R.id.close_button;
        // Each required view is looked up in turn, and any null result falls through to the single
        // throw at the end of the method.
        ImageButton imageButton = (ImageButton) ViewFinder.findChildView(view, R.id.close_button);
        if (imageButton != null) {
            i = R.id.cover_image;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(view, R.id.cover_image);
            if (appCompatImageView != null) {
                // A raw integer id is used here and for the next lookup. It is still stored in i
                // first, so the error message can name it.
                i = 2131362218;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildView(view, 2131362218);
                if (appCompatImageView2 != null) {
                    i = 2131362220;
                    AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildView(view, 2131362220);
                    if (appCompatButton != null) {
                        // The root is cast here, before the remaining lookups. A root that is not
                        // a CoordinatorLayout therefore fails with ClassCastException rather than
                        // with the missing-view message.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = R.id.nav_host_container;
                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.findChildView(view, R.id.nav_host_container);
                        if (fragmentContainerView != null) {
                            i = R.id.top_section;
                            View topView = ViewFinder.findChildView(view, R.id.top_section);
                            if (topView != null) {
                                // The nested binding is created as soon as its root view is found.
                                // If a later required view is missing, it is discarded along with
                                // the exception.
                                LottieFormBinding topSection = LottieFormBinding.bind(topView);
                                i = R.id.bottom_section;
                                View bottomView = ViewFinder.findChildView(view, R.id.bottom_section);
                                if (bottomView != null) {
                                    ButtonLottieLabelBinding bottomSection = ButtonLottieLabelBinding.bind(bottomView);
                                    i = R.id.guideline;
                                    Guideline guideline = (Guideline) ViewFinder.findChildView(view, R.id.guideline);
                                    if (guideline != null) {
                                        i = R.id.progress_bar;
                                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(view, R.id.progress_bar);
                                        if (progressBar != null) {
                                            i = R.id.status_bar;
                                            View statusView = ViewFinder.findChildView(view, R.id.status_bar);
                                            if (statusView != null) {
                                                // The status bar section is the only nested binding
                                                // built inside the constructor call, after every
                                                // required check has passed.
                                                return new CoordinatorScreenBinding(coordinatorLayout, imageButton, appCompatImageView, appCompatImageView2, appCompatButton, coordinatorLayout, fragmentContainerView, topSection, bottomSection, guideline, progressBar, StatusBarBinding.bind(statusView));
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CoordinatorScreenBinding inflate(LayoutInflater layoutInflater) {
        // Passing a null parent means no layout parameters come from a parent and nothing is
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static CoordinatorScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own root,
        // which bind expects, while a given parent still supplies layout parameters. When
        // attachToParent is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.coordinator_screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
