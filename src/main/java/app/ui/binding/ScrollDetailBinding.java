/*
 * Holds typed references to every view of a scrolling detail screen whose root is a
 * CoordinatorLayout. The screen has four sections (header, body, footer and status), each with a
 * layout, title, icon and subtitle. It also has an extra section, a floating action button, a
 * control layout, a Lottie animation, a NestedScrollView, primary and secondary buttons, and a
 * caption. `inflate` builds the layout detached and passes it to `bind`. `bind` looks up the 27
 * children one by one and returns a binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScrollDetailBinding {
    /**
     * Filled from the constructor's `button` parameter, which `bind` sets from the floating action
     * button lookup.
     */
    public final FloatingActionButton actionButton;
    public final TextView bodySubtitle;
    public final ImageView bodyIcon;
    public final ConstraintLayout bodyLayout;
    public final TextView bodyTitle;
    public final TextView caption;
    public final NestedScrollView scrollView;
    public final AppCompatButton primaryButton;
    public final TextView footerSubtitle;
    public final ImageView footerIcon;
    public final ConstraintLayout footerLayout;
    public final TextView footerTitle;
    /**
     * The four extra* fields are filled from the constructor's button_* parameters, which come
     * from the layout, title, subtitle and icon lookups of the fifth section.
     */
    public final ImageView extraIcon;
    public final ConstraintLayout extraLayout;
    public final TextView extraSubtitle;
    public final TextView extraTitle;
    public final TextView statusSubtitle;
    public final ImageView statusIcon;
    public final ConstraintLayout statusLayout;
    public final TextView statusTitle;
    public final AppCompatButton secondaryButton;
    /**
     * The CoordinatorLayout root that `bind` receives, returned by getRoot.
     */
    public final CoordinatorLayout rootView;
    /**
     * Filled from the `animation` parameter, which holds the LottieAnimationView found by `bind`.
     */
    public final LottieAnimationView animationView;
    public final ConstraintLayout controlLayout;
    /**
     * Filled from the `animation_layout` parameter, the first view `bind` looks up.
     */
    public final ConstraintLayout headerLayout;
    public final TextView headerTitle;
    public final ImageView headerIcon;
    public final TextView headerSubtitle;

    /**
     * There are 28 parameters: the root, four sections given as layout, title, icon, subtitle, and
     * the extra section given as layout, title, subtitle, icon, with its icon last. Then come the
     * action button, control layout, animation, scroll view, primary and secondary buttons, and
     * caption. Adjacent TextViews and ImageViews share types, so a reordered argument still
     * compiles but binds the wrong view; the call in bind must match this order exactly.
     */
    public ScrollDetailBinding(CoordinatorLayout rootView, ConstraintLayout animation_layout, TextView header_title, ImageView header_icon, TextView header_subtitle, ConstraintLayout body_layout, TextView body_title, ImageView body_icon, TextView body_subtitle, ConstraintLayout footer_layout, TextView footer_title, ImageView footer_icon, TextView footer_subtitle, ConstraintLayout status_layout, TextView status_title, ImageView status_icon, TextView status_subtitle, ConstraintLayout button_layout, TextView button_title, TextView button_subtitle, ImageView button_icon, FloatingActionButton button, ConstraintLayout control_layout, LottieAnimationView animation, NestedScrollView scroll_view, AppCompatButton primary_button, AppCompatButton secondary_button, TextView caption) {
        this.rootView = rootView;
        // The parameter named animation_layout lands in headerLayout, so a change to either name
        // must keep this mapping.
        this.headerLayout = animation_layout;
        this.headerTitle = header_title;
        this.headerIcon = header_icon;
        this.headerSubtitle = header_subtitle;
        this.bodyLayout = body_layout;
        this.bodyTitle = body_title;
        this.bodyIcon = body_icon;
        this.bodySubtitle = body_subtitle;
        this.footerLayout = footer_layout;
        this.footerTitle = footer_title;
        this.footerIcon = footer_icon;
        this.footerSubtitle = footer_subtitle;
        this.statusLayout = status_layout;
        this.statusTitle = status_title;
        this.statusIcon = status_icon;
        this.statusSubtitle = status_subtitle;
        // The button_* parameters fill the extra* fields, not any field named for a button.
        this.extraLayout = button_layout;
        this.extraTitle = button_title;
        this.extraSubtitle = button_subtitle;
        // The extra section's icon is taken after its subtitle, unlike the other four sections.
        this.extraIcon = button_icon;
        this.actionButton = button;
        this.controlLayout = control_layout;
        this.animationView = animation;
        this.scrollView = scroll_view;
        this.primaryButton = primary_button;
        this.secondaryButton = secondary_button;
        this.caption = caption;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ScrollDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; if attachToParent is
        // true, the root is added with addView afterwards.
        View root = inflater.inflate(2131558602, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollDetailBinding bind(View rootView) {
        String name;
        // `id` is reassigned before each of the 27 lookups, so at the throw it holds the id of the
        // lookup that returned null and no later id.
        int id = 2131362280;
        // The header section comes first: its layout, title, icon and subtitle, each nested inside
        // the previous success.
        ConstraintLayout animation_layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362280);
        if (animation_layout != null) {
            id = 2131362296;
            TextView header_title = (TextView) ViewBindings.findChildViewById(rootView, 2131362296);
            if (header_title != null) {
                id = 2131362297;
                ImageView header_icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362297);
                if (header_icon != null) {
                    id = 2131362298;
                    TextView header_subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362298);
                    if (header_subtitle != null) {
                        id = 2131362299;
                        // The body section follows the same layout, title, icon, subtitle order as
                        // the header.
                        ConstraintLayout body_layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362299);
                        if (body_layout != null) {
                            id = 2131362316;
                            TextView body_title = (TextView) ViewBindings.findChildViewById(rootView, 2131362316);
                            if (body_title != null) {
                                id = 2131362317;
                                ImageView body_icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362317);
                                if (body_icon != null) {
                                    id = 2131362318;
                                    TextView body_subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362318);
                                    if (body_subtitle != null) {
                                        id = 2131362319;
                                        // The footer section is checked next, in the same order.
                                        ConstraintLayout footer_layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362319);
                                        if (footer_layout != null) {
                                            id = 2131362328;
                                            TextView footer_title = (TextView) ViewBindings.findChildViewById(rootView, 2131362328);
                                            if (footer_title != null) {
                                                id = 2131362329;
                                                ImageView footer_icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362329);
                                                if (footer_icon != null) {
                                                    id = 2131362330;
                                                    TextView footer_subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362330);
                                                    if (footer_subtitle != null) {
                                                        id = 2131362331;
                                                        // The status section is checked next. If, for
                                                        // example, the status icon is absent, the chain
                                                        // stops there and the message names the status icon;
                                                        // nothing after it is searched.
                                                        ConstraintLayout status_layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362331);
                                                        if (status_layout != null) {
                                                            id = 2131362332;
                                                            TextView status_title = (TextView) ViewBindings.findChildViewById(rootView, 2131362332);
                                                            if (status_title != null) {
                                                                id = 2131362333;
                                                                ImageView status_icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362333);
                                                                if (status_icon != null) {
                                                                    id = 2131362334;
                                                                    TextView status_subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362334);
                                                                    if (status_subtitle != null) {
                                                                        id = 2131362335;
                                                                        // The extra section is checked in the order layout,
                                                                        // title, subtitle, icon, which matches the
                                                                        // constructor's parameter order for it.
                                                                        ConstraintLayout button_layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362335);
                                                                        if (button_layout != null) {
                                                                            id = 2131362336;
                                                                            TextView button_title = (TextView) ViewBindings.findChildViewById(rootView, 2131362336);
                                                                            if (button_title != null) {
                                                                                id = 2131362337;
                                                                                TextView button_subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362337);
                                                                                if (button_subtitle != null) {
                                                                                    id = 2131362341;
                                                                                    ImageView button_icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362341);
                                                                                    if (button_icon != null) {
                                                                                        id = 2131362698;
                                                                                        // The floating action button is cast to
                                                                                        // FloatingActionButton, so a different view type at
                                                                                        // this id fails with ClassCastException rather than
                                                                                        // the missing-view message.
                                                                                        FloatingActionButton floating_action_button = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131362698);
                                                                                        if (floating_action_button != null) {
                                                                                            id = 2131363020;
                                                                                            // The control layout and the animation view are
                                                                                            // checked after all five sections.
                                                                                            ConstraintLayout control_layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363020);
                                                                                            if (control_layout != null) {
                                                                                                id = 2131363057;
                                                                                                LottieAnimationView lottie_animation_view = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363057);
                                                                                                if (lottie_animation_view != null) {
                                                                                                    id = 2131363219;
                                                                                                    // The scroll view is checked after the animation
                                                                                                    // view and before the two buttons.
                                                                                                    NestedScrollView scroll_view = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131363219);
                                                                                                    if (scroll_view != null) {
                                                                                                        id = 2131363325;
                                                                                                        // The primary button must be found before the
                                                                                                        // secondary button is looked up.
                                                                                                        AppCompatButton primary_button = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131363325);
                                                                                                        if (primary_button != null) {
                                                                                                            id = 2131363327;
                                                                                                            AppCompatButton secondary_button = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131363327);
                                                                                                            if (secondary_button != null) {
                                                                                                                id = 2131363774;
                                                                                                                // The caption is the last check; the binding is
                                                                                                                // built only after it succeeds.
                                                                                                                TextView caption = (TextView) ViewBindings.findChildViewById(rootView, 2131363774);
                                                                                                                if (caption != null) {
                                                                                                                    // The root is cast to CoordinatorLayout only here,
                                                                                                                    // after every child is found, so a root of another
                                                                                                                    // type passes all lookups and then fails with
                                                                                                                    // ClassCastException.
                                                                                                                    return new ScrollDetailBinding((CoordinatorLayout) rootView, animation_layout, header_title, header_icon, header_subtitle, body_layout, body_title, body_icon, body_subtitle, footer_layout, footer_title, footer_icon, footer_subtitle, status_layout, status_title, status_icon, status_subtitle, button_layout, button_title, button_subtitle, button_icon, floating_action_button, control_layout, lottie_animation_view, scroll_view, primary_button, secondary_button, caption);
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
                }
            }
        }
        // The message uses the resource name of the failing id. If that id had no resource entry,
        // getResourceName would throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat((name = rootView.getResources().getResourceName(id))));
    }
}
