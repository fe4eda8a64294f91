/*
 * Connects one inflated layout to typed references. inflate creates the view tree, bind looks up
 * twenty-one child views by resource id under its root, and the constructor stores them, with the
 * root, in final fields. bind checks each lookup in turn and stops at the first view it cannot
 * find, throwing an exception that names that view's resource. A DetailBinding is therefore built
 * through bind only when every child is present. Callers reach the tree through getRoot and the
 * public fields, and no field changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders. When one is built through bind, all twenty-two references are
 * non-null and every child lies beneath rootView.
 */
public final class DetailBinding {
    public final ConstraintLayout optionsLayout;
    public final AppCompatTextView btnCopy;
    public final AppCompatTextView btnCopyUrl;
    public final AppCompatTextView btnDownload;
    public final AppCompatTextView btnOpen;
    public final AppCompatTextView btnShare;
    public final AppCompatTextView btnUrl;
    public final Guideline contentGuide;
    public final AppCompatImageView titleImage;
    public final ConstraintLayout itemAbi;
    public final ConstraintLayout itemCpu;
    public final ConstraintLayout itemId;
    public final ConstraintLayout itemMc1;
    public final ConstraintLayout itemMc2;
    public final ConstraintLayout itemName;
    public final ConstraintLayout itemRam;
    public final AppCompatImageView image1;
    public final AppCompatImageView logoMc1;
    public final AppCompatImageView logoMc2;
    public final AppCompatTextView titleText;
    /**
     * This is the view passed to bind, cast to ConstraintLayout. If the root is of another class,
     * bind throws ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout answerLayout;

    /**
     * Arguments are positional and their order differs from the field order above. optionsLayout
     * comes second and answerLayout third. Constraint layouts four to ten fill itemAbi, itemCpu,
     * itemId, itemMc1, itemMc2, itemName and itemRam in that order. Reordering same-typed
     * arguments would compile and silently swap views.
     */
    public DetailBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, Guideline guideline, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatTextView appCompatTextView7) {
        this.rootView = constraintLayout;
        this.optionsLayout = constraintLayout2;
        this.answerLayout = constraintLayout3;
        this.btnCopy = appCompatTextView;
        this.btnCopyUrl = appCompatTextView2;
        this.btnDownload = appCompatTextView3;
        this.btnOpen = appCompatTextView4;
        this.btnShare = appCompatTextView5;
        this.btnUrl = appCompatTextView6;
        this.contentGuide = guideline;
        this.titleImage = appCompatImageView;
        this.itemAbi = constraintLayout4;
        this.itemCpu = constraintLayout5;
        this.itemId = constraintLayout6;
        this.itemMc1 = constraintLayout7;
        this.itemMc2 = constraintLayout8;
        this.itemName = constraintLayout9;
        this.itemRam = constraintLayout10;
        this.image1 = appCompatImageView2;
        this.logoMc1 = appCompatImageView3;
        this.logoMc2 = appCompatImageView4;
        this.titleText = appCompatTextView7;
    }

    /**
     * Each child is found with ViewBindings.findChildViewById, which searches beneath view. There
     * is one nested null check per lookup, so the constructor runs only when all lookups succeed.
     * If a view exists under an id but has a different class, the cast fails with
     * ClassCastException rather than the missing-view exception.
     */
    public static DetailBinding bind(View view) {
        // id is reassigned before each lookup and read again after the nest. On failure it still
        // holds the id that returned null. For example, if the guideline lookup fails, the message
        // names the guideline's resource, not the text view found just before it.
        int id = 2131362081;
        // This first lookup becomes optionsLayout, and the next becomes answerLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = 2131362272;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout2 != null) {
                // These six text view lookups become btnCopy, btnCopyUrl, btnDownload, btnOpen,
                // btnShare and btnUrl, in that order.
                id = 2131362548;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = 2131362549;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView2 != null) {
                        id = 2131362550;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView3 != null) {
                            id = 2131362551;
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView4 != null) {
                                id = 2131362552;
                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView5 != null) {
                                    id = 2131362553;
                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView6 != null) {
                                        id = 2131362757;
                                        // The guideline becomes contentGuide, and the image view
                                        // found next becomes titleImage.
                                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                        if (guideline != null) {
                                            id = 2131362891;
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                            if (appCompatImageView != null) {
                                                id = 2131363260;
                                                // The local constraintLayout3 is passed as the
                                                // constructor's constraintLayout4 and becomes
                                                // itemAbi. Through constraintLayout9 (itemRam), each
                                                // local is numbered one lower than its parameter,
                                                // because the root takes the first layout slot.
                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (constraintLayout3 != null) {
                                                    id = 2131363262;
                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (constraintLayout4 != null) {
                                                        id = 2131363263;
                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                        if (constraintLayout5 != null) {
                                                            id = 2131363264;
                                                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (constraintLayout6 != null) {
                                                                id = 2131363265;
                                                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                if (constraintLayout7 != null) {
                                                                    id = 2131363266;
                                                                    ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (constraintLayout8 != null) {
                                                                        id = 2131363267;
                                                                        ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (constraintLayout9 != null) {
                                                                            id = 2131363396;
                                                                            // These three lookups become image1, logoMc1 and
                                                                            // logoMc2 in that order.
                                                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (appCompatImageView2 != null) {
                                                                                id = 2131363651;
                                                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (appCompatImageView3 != null) {
                                                                                    id = 2131363778;
                                                                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                    if (appCompatImageView4 != null) {
                                                                                        id = 2131363784;
                                                                                        // The last lookup becomes titleText. It is the only
                                                                                        // text view that is not one of the six button
                                                                                        // fields.
                                                                                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (appCompatTextView7 != null) {
                                                                                            // The root is cast only after every child has been
                                                                                            // found. A root of the wrong class therefore shows
                                                                                            // up here as ClassCastException, never earlier.
                                                                                            return new DetailBinding((ConstraintLayout)view, constraintLayout, constraintLayout2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, guideline, appCompatImageView, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatTextView7);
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
        // This line is reached from any failed lookup. getResourceName turns the id into its
        // package, type and entry name for the message, and throws Resources.NotFoundException if
        // the id names no resource.
        String resourceName = view.getResources().getResourceName(id);
        // This path returns nothing, so a partly found layout never yields a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates the layout and binds it. Passing viewGroup with attachToRoot false lets the
     * inflater build layout parameters from the parent without adding the view. The view is added
     * afterwards only when attachToParent is true, and in that case viewGroup must be non-null.
     */
    public static DetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = 2131558629;
        // This is the layout resource to inflate. bind expects it to contain every id looked up
        // above.
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs after any addView. A missing child therefore throws while the new view is
        // already attached to viewGroup.
        return DetailBinding.bind(view);
    }

    /**
     * Returns the view that was passed to bind, which is the inflated tree when the binding came
     * from inflate.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
