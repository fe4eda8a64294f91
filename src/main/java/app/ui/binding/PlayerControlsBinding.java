/*
 * Declares the view fields of a data-bound layout and the way to inflate it. Unlike the other
 * bindings, it extends ViewDataBinding and has no bind method. The constructor hands the
 * component, root and local field count to the superclass, then stores eighteen views. inflate
 * asks the data binding library to build the tree from a fixed layout id and casts the result to
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;


/**
 * Because the class is abstract, any object that the cast in inflate accepts is an instance of a
 * subclass.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final AppCompatButton firstButton;

    public final ConstraintLayout controlsLayout;

    public final ConstraintLayout progressLayout;

    public final Guideline firstGuideline;

    public final Guideline secondGuideline;

    public final Guideline thirdGuideline;

    public final Guideline fourthGuideline;

    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final AppCompatImageView thirdImage;

    public final LottieAnimationView lottieView;

    public final AppCompatRadioButton firstRadioButton;

    public final AppCompatRadioButton secondRadioButton;

    public final AppCompatRadioButton thirdRadioButton;

    public final AppCompatTextView titleText;

    /**
     * An ExoPlayer PlayerView, the same class that PlayerBinding and ScrollableListBinding hold.
     */
    public final PlayerView playerView;

    public final ConstraintLayout footerLayout;

    /**
     * divider is typed as plain View, so only View methods are available on it without a cast.
     */
    public final View divider;

    /**
     * _root is the layout's top view; the remaining arguments are stored as given, without checks.
     */
    public PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatButton firstButton, ConstraintLayout controlsLayout,
                                 ConstraintLayout progressLayout, Guideline firstGuideline,
                                 Guideline secondGuideline, Guideline thirdGuideline, Guideline fourthGuideline,
                                 AppCompatImageView firstImage, AppCompatImageView secondImage,
                                 AppCompatImageView thirdImage, LottieAnimationView lottieView,
                                 AppCompatRadioButton firstRadioButton,
                                 AppCompatRadioButton secondRadioButton,
                                 AppCompatRadioButton thirdRadioButton, AppCompatTextView titleText,
                                 PlayerView playerView, ConstraintLayout footerLayout, View divider) {
        // Java requires the super call first; ViewDataBinding uses _localFieldCount to size its
        // tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.controlsLayout = controlsLayout;
        this.progressLayout = progressLayout;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.fourthGuideline = fourthGuideline;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.lottieView = lottieView;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.titleText = titleText;
        this.playerView = playerView;
        this.footerLayout = footerLayout;
        this.divider = divider;
    }

    /**
     * attachToRoot is forwarded unchanged, so the data binding library handles attachment rather
     * than an addView call as in the other bindings.
     */
    public static PlayerControlsBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() so callers need not supply a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id passed on fixes which tree is built; the component argument is passed through
     * untouched.
     */
    @Deprecated
    public static PlayerControlsBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if inflateInternal returns another binding type. This
        // overload is still reached from the three-argument one despite @Deprecated.
        return (PlayerControlsBinding) inflateInternal(inflater, 2131558693, root, attachToRoot, component);
    }
}
