/*
 * Abstract data-binding base that holds fifteen typed view references, including a PlayerView and
 * a seek bar, and supplies inflation entry points. Subclasses pass their mapped views to the
 * constructor in its parameter order. The constructor forwards the component, root and local field
 * count to ViewDataBinding and stores the rest. inflate uses the default data-binding component
 * and delegates to inflateWithComponent, which asks ViewDataBinding.inflateInternal to create the
 * binding for the layout and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerFragmentBinding
        extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ConstraintLayout controls;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout progressContainer;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    public PlayerFragmentBinding(
            final Object dataBindingComponent,
            @NonNull final View view,
            final int localFieldCount,
            @NonNull final AppCompatButton actionButton,
            @NonNull final ConstraintLayout controls,
            @NonNull final Guideline startGuideline,
            @NonNull final Guideline endGuideline,
            @NonNull final Guideline topGuideline,
            @NonNull final Guideline bottomGuideline,
            @NonNull final AppCompatImageView thumbnail,
            @NonNull final AppCompatImageView icon,
            @NonNull final LottieAnimationView animation,
            @NonNull final AppCompatSeekBar seekBar,
            @NonNull final ConstraintLayout progressContainer,
            @NonNull final AppCompatTextView title,
            @NonNull final PlayerView playerView,
            @NonNull final ConstraintLayout container,
            @NonNull final View divider
    ) {
        // The superclass is constructed first. localFieldCount tells ViewDataBinding how many
        // observable fields to track, and ActivityDetailBinding passes 0.
        super(dataBindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.controls = controls;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.animation = animation;
        this.seekBar = seekBar;
        this.progressContainer = progressContainer;
        this.title = title;
        this.playerView = playerView;
        this.container = container;
        this.divider = divider;
    }

    /**
     * Fields declared after the constructor are still assigned by it, because Java only requires a
     * final field to be set once in every constructor, whatever its textual position.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public static PlayerFragmentBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Uses whatever component DataBindingUtil currently holds as its default, which may be
        // null.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayerFragmentBinding inflateWithComponent(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent,
            @Nullable final Object component
    ) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // throws ClassCastException if that binding is not a PlayerFragmentBinding.
        return (PlayerFragmentBinding) ViewDataBinding.inflateInternal(inflater, 2131558694, parent, attachToParent, component);
    }
}
